/*
 * Confirm-button handler holding a PlayerLauncher and its alert dialog; confirming just dismisses
 * that dialog and does nothing else with the owner.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class ConfirmDialogListenerAlt implements AlertDialogFragment.ConfirmCallback {
    final PlayerLauncher owner;
    final AlertDialogFragment dialog;

    ConfirmDialogListenerAlt(PlayerLauncher adPlayer, AlertDialogFragment alertDialogFragment) {
        this.owner = adPlayer;
        this.dialog = alertDialogFragment;
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
    }
}
