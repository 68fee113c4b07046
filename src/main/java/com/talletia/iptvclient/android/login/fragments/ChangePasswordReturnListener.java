/*
 * Handles the server reply to a password change made on ModifyPasswordFragment, holding the new
 * password until the reply arrives. Error code "0" means success: the password is saved, a success
 * toast shows and ModifyUsernameFragment replaces this screen. Any other code shows the server's
 * message and leaves the user on the form with progress hidden.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.widget.Toast;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;

class ChangePasswordReturnListener implements SDKUserMgr.OnChangePasswordReturnListener {
    final ModifyPasswordFragment fragment;
    final String newPassword;

    ChangePasswordReturnListener(ModifyPasswordFragment fragment, String newPassword) {
        this.fragment = fragment;
        this.newPassword = newPassword;
    }

    @Override
    public void onChangePasswordReturn(String errorCode, String errorMessage) {
        Logger.log(ModifyPasswordFragment.TAG, "errocode is " + errorCode + "  errormsg is " + errorMessage);
        if ("0".equals(errorCode)) {
            // Saved in CredentialCodec's encoded form, and only after the server has accepted it.
            this.fragment.activityHelper.savePassword(CredentialCodec.encode(this.newPassword));
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.fragment._mActivity, this.fragment._mActivity.getResources().getString(R.string.modify_password_success), 1).show();
            this.fragment.hideProgress();
            this.fragment.startWithPop(new ModifyUsernameFragment());
            return;
        }
        Toast.makeText(this.fragment._mActivity, errorMessage, 1).show();
        this.fragment.hideProgress();
    }
}
