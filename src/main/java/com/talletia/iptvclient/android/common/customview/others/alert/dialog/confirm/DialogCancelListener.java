/*
 * Turns a cancel of the ExtendedConfirmDialog's AlertDialog, such as a back press, into
 * onConfirmCancel on the callback passed at construction, the same method the cancel button
 * reports.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.content.DialogInterface;

/**
 * Forwards the cancel of the extended dialog to its callback.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ExtendedConfirmDialog owner;
    final ExtendedConfirmDialog.ExtendedConfirmCallback callback;

    DialogCancelListener(ExtendedConfirmDialog owner, ExtendedConfirmDialog.ExtendedConfirmCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.callback.onConfirmCancel();
    }
}
