/*
 * Handles the cancel button of ExtendedConfirmDialog, reading the owner's callback and dialog at
 * click time.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.view.View;

/**
 * Dismisses the extended dialog and reports the cancel.
 */
class ConfirmCancelListener implements View.OnClickListener {
    final ExtendedConfirmDialog owner;

    ConfirmCancelListener(ExtendedConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a callback nothing happens; otherwise the dialog is dismissed before
        // onConfirmCancel runs.
        if ((null != this.owner.callback) ){
            if ((null != this.owner.dialog)) {
                this.owner.dialog.dismiss();
            }
            this.owner.callback.onConfirmCancel();
        }
    }
}
