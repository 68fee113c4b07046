/*
 * Confirm handler for the device-limit dialog raised by DeviceLimitCallback; confirming only
 * dismisses the dialog and does not start playback.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class MaxDeviceDialogListener implements AlertDialogFragment.ConfirmCallback {
    final DeviceLimitCallback parent;
    final AlertDialogFragment dialog;

    MaxDeviceDialogListener(DeviceLimitCallback adPlayer, AlertDialogFragment alertDialogFragment) {
        this.parent = adPlayer;
        this.dialog = alertDialogFragment;
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
    }
}
