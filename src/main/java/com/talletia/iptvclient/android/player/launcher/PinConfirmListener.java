/*
 * Checks the parental PIN typed into a dialog when its button is pressed. An empty or badly
 * formatted entry shows a tip in the same dialog. A PIN equal to the user's parental PIN is saved,
 * closes the dialog, resets the PIN state and starts playback with the stored play request. A
 * wrong PIN posts a PinErrorEvent and shows a tip.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.event.PinErrorEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.tools.validation.PinValidator;
import com.talletia.iptvclient.android.player.model.PlayInfo;

import org.greenrobot.eventbus.EventBus;

class PinConfirmListener implements DialogInterface.OnClickListener {
    final PlayerLauncher launcher;
    final EditText editText;
    final AlertDialog2 alertDialog;
    final Context context;
    final int playType;
    final PlayInfo playInfo;
    final Bundle bundle;

    PinConfirmListener(PlayerLauncher launcher, EditText editText, AlertDialog2 alertDialog2,
          Context context, int playType, PlayInfo playinfo, Bundle bundle) {
        this.launcher = launcher;
        this.editText = editText;
        this.alertDialog = alertDialog2;
        this.context = context;
        this.playType = playType;
        this.playInfo = playinfo;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        //校验PIN码
        String strPin = this.editText.getText().toString();
        // The showing flag is cleared on every press, even when the dialog stays open with a tip.
        launcher.pinDialogShowing = false;
        //Pin码为空，提示错误
        if (TextUtils.isEmpty(strPin)) {
            this.alertDialog.showTips(context.getResources().getString(R.string.notice_parental_pwd_empty));
        } else if (!PinValidator.isValid(strPin)) {
            // PinValidator decides the format rules; this tip uses the launcher's context, while
            // the other tips use the context passed in.
            this.alertDialog.showTips(launcher.context.getString(R.string.pin_tips));
        } else {
            String strPlayPin = launcher.userSettings.getParentalPin();
            //PIN码正确，关闭dialog
            if (TextUtils.equals(strPlayPin, strPin)) {
                launcher.savePin(editText, context);
                this.alertDialog.dismiss();
                launcher.resetPinState();
                launcher.startPlayback(playType, playInfo, bundle, context);
            } else {
                EventBus.getDefault().post(new PinErrorEvent());
                this.alertDialog.showTips(context.getResources().getString(R.string.limitpin_is_wrong));
            }

        }
    }
}
