/*
 * Handles confirm on the device-limit dialog by only dismissing that dialog. Playback is not
 * started, and the query callback it holds is not called.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class DeviceLimitDialogListener
    implements AlertDialogFragment.ConfirmCallback
{

    final DeviceLimitCallback callback;
    final AlertDialogFragment dialog;

    DeviceLimitDialogListener(DeviceLimitCallback devicelimitcallback, AlertDialogFragment alertdialogfragment)
    {
        super();
        callback = devicelimitcallback;
        dialog = alertdialogfragment;
    }

    @Override
    public void onConfirmClick()
    {
        dialog.dismiss();
    }
}
