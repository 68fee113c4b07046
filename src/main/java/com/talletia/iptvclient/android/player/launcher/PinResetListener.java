/*
 * Handles a button of the parental PIN dialog. It clears the showing flag, posts a PinErrorEvent,
 * saves the typed text through savePin and dismisses the dialog. It then finishes the player when
 * nothing is playing yet.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.event.PinErrorEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

import org.greenrobot.eventbus.EventBus;

class PinResetListener implements DialogInterface.OnClickListener {
    final PlayerLauncher launcher;
    final EditText editText;
    final Context context;
    final AlertDialog2 alertDialog;

    PinResetListener(PlayerLauncher launcher, EditText editText, Context context, AlertDialog2 alertDialog2) {
        this.launcher = launcher;
        this.editText = editText;
        this.context = context;
        this.alertDialog = alertDialog2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.launcher.pinDialogShowing = false;
        // Unlike PinConfirmListener, no PIN check happens here; the text is saved as typed, even
        // when empty.
        EventBus.getDefault().post(new PinErrorEvent());
        launcher.savePin(editText, context);
        this.alertDialog.dismiss();
        if (!launcher.playing) {
            launcher.finishPlayer();
        }
    }
}
