/*
 * Confirm-button handler for the dialog PasswordEmailCallback shows after a successful send when
 * auth is verified; confirming only dismisses that dialog.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class PhoneSuccessDialogListener implements AlertDialogFragment.ConfirmCallback{
    final PasswordEmailCallback parent;
    final AlertDialogFragment dialog;

    PhoneSuccessDialogListener(PasswordEmailCallback adPlayer, AlertDialogFragment alertDialogFragment) {
        this.parent = adPlayer;
        this.dialog = alertDialogFragment;
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
    }
}
