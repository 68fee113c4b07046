/*
 * Starts the forgot-password flow. It asks the user service for the contact data of the stored
 * account and hands the reply to UserCodeReturnListener, which chooses between phone verification
 * and email.
 */
package com.talletia.iptvclient.android;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class ForgetPasswordClickListener implements AlertDialog2.ForgetPasswdClickListener {
    final MainActivityNew activity;

    ForgetPasswordClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onForgetPasswdClick() {
        Logger.debug("MainActivityNew", "do forget password");
        SDKUserMgr4CELLC service = new SDKUserMgr4CELLC();
        GetUserCodeReq req = new GetUserCodeReq();
        req.accountcode = AccountManager.getInstance().getValue("UserName");
        req.qyno = "1";
        // A new service object is built on each tap, and the result arrives through the listener
        // rather than as a return value.
        service.getUserCode(req, new UserCodeReturnListener(this));
    }
}
