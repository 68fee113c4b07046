/*
 * Handles the confirm button of SingleButtonConfirmDialog, reading the owner's callback, dialog
 * and dismissOnConfirm fields only when the click happens.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.view.View;

/**
 * Dismisses the single button dialog (if allowed) and notifies its callback.
 */
class ConfirmClickListener implements View.OnClickListener {
    final SingleButtonConfirmDialog owner;

    ConfirmClickListener(SingleButtonConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v){
        // With no callback the click does nothing, not even a dismiss; when dismissOnConfirm is
        // false the dialog stays open and onConfirm still runs.
        if ((null != this.owner.callback)) {
            if ((null != this.owner.dialog) && (this.owner.dismissOnConfirm)) {
                this.owner.dialog.dismiss();
            }
            this.owner.callback.onConfirm();
        }
    }
}
