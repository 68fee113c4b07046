package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.view.View;

/**
 * Dismisses the two button dialog and notifies its callback of the confirm.
 */
class PositiveClickListener implements View.OnClickListener {
    final TwoButtonConfirmDialog owner;

    PositiveClickListener(TwoButtonConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Without a callback the click is ignored and the dialog stays open. Otherwise it is
        // always dismissed before onConfirm.
        if ((null != this.owner.callback)) {
            if ((null != this.owner.dialog)) {
                this.owner.dialog.dismiss();
            }
            this.owner.callback.onConfirm();
        }
    }
}
