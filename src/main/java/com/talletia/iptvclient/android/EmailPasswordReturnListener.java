/*
 * Handles the reply to a password request. On error code "0" it shows a confirmation dialog whose
 * wording depends on the activity's passwordSentToPhone flag. A few specific codes show the server
 * text followed by the code, and one of them also posts a session-expired event. Any other code
 * shows a generic failure message with the code appended.
 */
package com.talletia.iptvclient.android;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;

class EmailPasswordReturnListener implements SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener {
    final MainActivityNew activity;

    EmailPasswordReturnListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPasswordByEmailReturn(String errcode, String rsp) {
        Logger.debug("MainActivityNew", "errcode= " + errcode + "rsp= "
                + rsp);
        // Codes are compared with the literal first, so a null errcode matches no specific branch
        // and ends in the generic failure branch.
        if ("0".equals(errcode)) {
            if (!activity.passwordSentToPhone) {
                AlertDialogFragment sendEmailSuccessDialog = new AlertDialogFragment();
                sendEmailSuccessDialog.setMessage(this.activity.getApplicationContext()
                        .getString(R.string.send_password_success_email));
                sendEmailSuccessDialog
                        .setConfirmCallback(new EmailSentDismissListener(this, sendEmailSuccessDialog));
                sendEmailSuccessDialog.show(activity.getFragmentManager(), null);
            }
            else {
                AlertDialogFragment sendPasswordPhoneDialog = new AlertDialogFragment();
                sendPasswordPhoneDialog
                        .setMessage(this.activity.getApplicationContext()
                                .getString(R.string.send_password_success_phone));
                sendPasswordPhoneDialog
                        .setConfirmCallback(new PhoneSentDismissListener(this, sendPasswordPhoneDialog));
                sendPasswordPhoneDialog.show(activity.getFragmentManager(), null);
            }
        }
        else if ("70119901".equals(errcode)) {
            AlertManager.getInstance().show(
                    rsp + " (" + errcode + ")");
            // Posting on the default EventBus lets any SessionExpiredEvent subscriber react; the
            // alert is shown before the event is posted.
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        else if ("9205".equals(errcode) || "92081".equals(errcode)) {
            AlertManager.getInstance().show(
                    rsp + " (" + errcode + ")");
            Logger.error("MainActivityNew", "errormsg is " + rsp);
        }
        else {
            // Example: errcode "123" shows the localized failure hint followed by " (123)", while
            // the raw response text goes only to the error log.
            AlertManager.getInstance().show(
                    activity.getResources().getString(
                            R.string.email_passwd_control_pwd_hint_failed) + " (" + errcode + ")");
            Logger.error("MainActivityNew", "errormsg is " + rsp);
        }
    }
}
