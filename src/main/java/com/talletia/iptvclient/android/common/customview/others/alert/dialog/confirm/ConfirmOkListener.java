package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.view.View;

/**
 * Dismisses the extended dialog (if allowed) and reports the confirm, with the watch text when one is set.
 */
class ConfirmOkListener implements View.OnClickListener {
    final ExtendedConfirmDialog owner;

    ConfirmOkListener(ExtendedConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if ((null != this.owner.callback)) {
            // When dismissOnConfirm is false the dialog stays open after the confirm.
            if ((null != this.owner.dialog) && (this.owner.dismissOnConfirm)) {
                this.owner.dialog.dismiss();
            }
            // A non-null watchText sends the confirm to onConfirmOKForTvAlertWatch instead of
            // onConfirmOK. Only one of them is called per click.
            if (null == this.owner.watchText) {
                this.owner.callback.onConfirmOK();
            } else {
                this.owner.callback.onConfirmOKForTvAlertWatch(this.owner.watchText);
            }
        }
    }
}
