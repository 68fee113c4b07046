/*
 * Handles the server's reply to a login-password change. On return code "0" it clears
 * loginPasswordError, stores the new password through CredentialCodec.encrypt, brings back the
 * normal layout and shows a success toast. On "70119901" it posts a SessionExpiredEvent and
 * changes nothing else. Any other code sets loginPasswordError and shows the server's own message.
 * The fragment's fields are written directly, so their state after the reply depends only on which
 * branch ran.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;
import android.widget.Toast;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;

import org.greenrobot.eventbus.EventBus;

class ChangePasswordListener implements SDKUserMgr.OnChangePasswordReturnListener{
    final ParentalControlFragment f;
    /**
     * This is the plain password typed by the user. Only its CredentialCodec-encrypted form
     * reaches userHelper, and only after a "0" reply.
     */
    final String newPassword;

    ChangePasswordListener(ParentalControlFragment f, String newPassword) {
        this.f = f;
        this.newPassword = newPassword;
    }

    @Override
    public void onChangePasswordReturn(String retCode, String errMsg) {
        Logger.debug("ParentalControlFragment", "errocode is " + retCode
                + "  errormsg is " + errMsg);

        if ("0".equals(retCode)) {
            f.loginPasswordError = false;
            f.userHelper.setPassword(CredentialCodec.encrypt(newPassword));
            // Each layout is null-checked, so a layout that is null when the reply arrives is
            // skipped instead of throwing.
            if(f.normalLayout != null) {
                f.normalLayout.setVisibility(View.VISIBLE);
            }
            if(f.editLayout != null) {
                f.editLayout.setVisibility(View.INVISIBLE);
            }
            if(f.confirmLayout != null) {
                f.confirmLayout.setVisibility(View.INVISIBLE);
            }
            f.showChangePwdChoice();
            Toast.makeText(f.activity, f.activity
                    .getResources().getString(
                            R.string.modify_password_success),
                    Toast.LENGTH_LONG).show();
        } else if("70119901".equals(retCode)){
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            f.loginPasswordError = true;
            Toast.makeText(f.activity, errMsg,
                    Toast.LENGTH_LONG).show();
        }
    }
}
