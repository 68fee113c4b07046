/*
 * Starts the forgot-password flow when the dialog's forgot link is clicked. It builds a
 * GetUserCodeReq for the account's UserName with qyno "1", then passes the reply to
 * ForgetPasswordUserCodeListener, which picks auth-code or email recovery.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class ParentalControlForgetPasswordListener implements AlertDialog2.ForgetPasswdClickListener{
    final ParentalControlFragment f;

    ParentalControlForgetPasswordListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onForgetPasswdClick() {
        Logger.debug("ParentalControlFragment", "do forget password");
        // A new SDKUserMgr4CELLC is created on every click.
        SDKUserMgr4CELLC ulogin = new SDKUserMgr4CELLC();
        GetUserCodeReq req = new GetUserCodeReq();
        req.accountcode = AccountManager.getInstance().getValue("UserName");
        req.qyno="1";
        ulogin.getUserCode(req, new ForgetPasswordUserCodeListener(this));
    }
}
