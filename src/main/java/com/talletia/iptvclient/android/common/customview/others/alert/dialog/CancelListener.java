/*
 * Passes a cancel of the dialog on to the TwoButtonCallback given at construction, so onCancel
 * reaches that callback even when the owner's callback field is still null.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.content.DialogInterface;

/**
 * Forwards the cancel of the two button dialog to its callback.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final TwoButtonConfirmDialog owner;
    final TwoButtonConfirmDialog.TwoButtonCallback callback;

    CancelListener(TwoButtonConfirmDialog owner, TwoButtonConfirmDialog.TwoButtonCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.callback.onCancel();
    }
}
