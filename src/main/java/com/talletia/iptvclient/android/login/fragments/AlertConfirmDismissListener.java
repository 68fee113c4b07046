/*
 * Confirm callback that closes its alert dialog when the user presses confirm. It holds both that
 * dialog and the forgot-password listener that passed it in at construction.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class AlertConfirmDismissListener implements AlertDialogFragment.ConfirmCallback{
    final AlertDialogFragment dialog;
    final LoginNewSouthAfricaForgotPasswordListener owner;

    AlertConfirmDismissListener(final LoginNewSouthAfricaForgotPasswordListener alertOwner, final AlertDialogFragment alertDialogFragment) {
        this.owner = alertOwner;
        this.dialog = alertDialogFragment;
    }

    @Override
    public void onConfirmClick() {
        this.dialog.dismiss();
    }
}
