/*
 * Handles the reply to a password-by-email request by telling the user the outcome. On success it
 * shows a dialog whose text depends on owner.authVerified. A session-expired code shows the
 * message and also posts SessionExpiredEvent on the default EventBus. Other failures show the
 * reply description or a local failure string, with the code appended.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.function.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

class PasswordEmailCallback implements SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener {
    final PlayerLauncher owner;

    PasswordEmailCallback(PlayerLauncher adPlayer) {
        this.owner = adPlayer;
    }

    @Override
    public void onGetPasswordByEmailReturn(String resultCode, String resultDesc) {
        if ("0".equals(resultCode)) {
            // When authVerified is false the email-sent text is shown, otherwise the phone-sent
            // text; both dialogs dismiss on confirm.
            if (!owner.authVerified) {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                String notice = AppContext.getContext().getString(R.string.send_password_success_email);
                alertDialogFragment.setMessage(notice);
                alertDialogFragment.setConfirmCallback(new EmailSuccessDialogListener(this, alertDialogFragment));
                // Uses owner.activity's fragment manager, so owner.activity must be non-null when
                // the reply arrives.
                alertDialogFragment.show(owner.activity.getFragmentManager(), null);
            } else {
                AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                String notice = AppContext.getContext().getString(R.string.send_password_success_phone);
                alertDialogFragment.setMessage(notice);
                alertDialogFragment.setConfirmCallback(new PhoneSuccessDialogListener(this, alertDialogFragment));
                alertDialogFragment.show(owner.activity.getFragmentManager(), null);
            }
        } else if ("70119901".equals(resultCode)) {
            AlertManager.getInstance().showMessage(resultDesc + " (" + resultCode + ")");
            // Code 70119901 counts as an expired session; after the message, the event is posted
            // so subscribers can react.
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else if ("9205".equals(resultCode) || "92081".equals(resultCode)) {
            // Codes 9205 and 92081 show the server description with the code appended, for example
            // "desc (9205)", and log the description.
            AlertManager.getInstance().showMessage(resultDesc + " (" + resultCode + ")");
            Logger.warn(PlayerLauncher.TAG, "errormsg is " + resultDesc);
        } else {
            // Any other code replaces the server description with a local failure string but keeps
            // the code, for example "failure text (1234)".
            AlertManager.getInstance().showMessage(ResourceUtils.getResources().
                    getString(R.string.email_passwd_control_pwd_hint_failed) + " (" + resultCode + ")");
            Logger.warn(PlayerLauncher.TAG, "errormsg is " + resultDesc);
        }

    }
}
