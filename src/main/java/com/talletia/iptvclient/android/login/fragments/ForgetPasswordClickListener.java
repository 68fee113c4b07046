/*
 * Click handler for the forgot-password action on the login fragment. It reads the typed user name
 * and shows an alert if the name is blank. Otherwise it sends a user-code request, and
 * UserCodeCallback handles the reply.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.TextUtils;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class ForgetPasswordClickListener implements View.OnClickListener{
    final LoginNewSouthAfricaFragment fragment;

    ForgetPasswordClickListener(final LoginNewSouthAfricaFragment southAfricaFragment) {
        this.fragment = southAfricaFragment;
    }

    @Override
    public void onClick(final View v) {
        Logger.debug("LoginNewSouthAfricaFragment", "do forget password");
        // The name is lower-cased before both the blank check and the request, so "Alice" is sent
        // as "alice".
        final String user = fragment.usernameInput.getText().toString().toLowerCase();
        // The trim check also rejects input made only of spaces, such as "   ", which is not empty
        // but trims to empty.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(user.trim())) {
            AlertManager.getInstance().showMessage("User name is empty!");
            return;
        }
        final SDKUserMgr4CELLC userMgr = new SDKUserMgr4CELLC();
        final GetUserCodeReq req = new GetUserCodeReq();
        req.accountcode = user;
        req.qyno = "1";
        userMgr.getUserCode(req, new UserCodeCallback(this));
    }
}
