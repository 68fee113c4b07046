/*
 * Relays the cancel event of a SingleButtonConfirmDialog to its ButtonCallback, so a cancel such
 * as the back key reaches callback.onCancel and not onConfirm.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final SingleButtonConfirmDialog owner;
    final SingleButtonConfirmDialog.ButtonCallback callback;

    CancelListener(SingleButtonConfirmDialog owner, SingleButtonConfirmDialog.ButtonCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // This runs for every cancel of the dialog, since touching outside the dialog is turned
        // off in SingleButtonConfirmDialog.
        callback.onCancel();
    }
}
