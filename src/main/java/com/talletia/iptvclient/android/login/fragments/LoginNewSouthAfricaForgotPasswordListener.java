/*
 * Handles the reply to a forgot-password request and turns its return code into a message for the
 * user. Code "0" means success and shows an alert dialog on the fragment's activity, with email or
 * phone wording chosen by the fragment's hasPendingAction flag. Every other code, including "9205"
 * and "92081", ends in an alert manager message that carries the code in parentheses.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class LoginNewSouthAfricaForgotPasswordListener implements SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaForgotPasswordListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetPasswordByEmailReturn(String returncode, String s) {
        Logger.debug("LoginNewSouthAfricaFragment", "returncode is " + returncode + "   s1 is " + s);
        // Return codes are compared as strings with the literal first, so a null code reaches the
        // final branch without an exception.
        if ("0".equals(returncode)) {
            // When hasPendingAction is false the email wording is used, and when it is true the
            // phone wording; each dialog gets its own confirm callback built from this listener
            // and that dialog.
            if (!fragment.hasPendingAction) {
                AlertDialogFragment alertDialog = new AlertDialogFragment();
                alertDialog.setMessage(AppContext.getContext().getString(R.string.send_password_success_email));
                alertDialog.setConfirmCallback(new AlertConfirmDismissListener(this, alertDialog));
                alertDialog.show(fragment._mActivity.getFragmentManager(), null);
            } else {
                AlertDialogFragment alertDialog = new AlertDialogFragment();
                alertDialog.setMessage(AppContext.getContext().getString(R.string.send_password_success_phone));
                alertDialog.setConfirmCallback(new AlertConfirmDismissHandler(this, alertDialog));
                alertDialog.show(fragment._mActivity.getFragmentManager(), null);
            }

        } else if ("9205".equals(returncode)) {
            // For 9205 the server's own text s is shown with the code appended, e.g. s followed by
            // " (9205)", and s is also logged as an error.
            AlertManager
                    .getInstance()
                    .showMessage(
                            s
                                    + " ("
                                    + returncode
                                    + ")");
            Logger.error("LoginNewSouthAfricaFragment", "errormsg is " + s);
        } else if ("92081".equals(returncode)) {
            // For 92081 a local user-not-exist string replaces the server text, and nothing is
            // logged.
            AlertManager
                    .getInstance()
                    .showMessage(
                            fragment.hostActivity.getResources().getString(
                                    R.string.login_forgot_password_user_not_exist)
                                    + " ("
                                    + returncode
                                    + ")");
        } else {
            // Any other code shows a local failure string with the code appended and logs the
            // server text.
            AlertManager
                    .getInstance()
                    .showMessage(
                            fragment.hostActivity.getResources().getString(
                                    R.string.email_passwd_hint_failed)
                                    + " ("
                                    + returncode
                                    + ")");
            Logger.error("LoginNewSouthAfricaFragment", "errormsg is " + s);

        }
    }
}
