/*
 * Starts the forgot-password flow on a click by asking the user SDK for the account's user code.
 * The reply goes to UserCodeReturnListener, which keeps this listener so it can reach the
 * launcher.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class ForgetPasswdListener implements AlertDialog2.ForgetPasswdClickListener {
    final PlayerLauncher launcher;

    ForgetPasswdListener(PlayerLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onForgetPasswdClick() {
        Logger.debug(PlayerLauncher.TAG, "do forget password");
        SDKUserMgr4CELLC userMgr = new SDKUserMgr4CELLC();
        GetUserCodeReq userReq = new GetUserCodeReq();
        userReq.accountcode = AccountManager.getInstance().getValue("UserName");
        userReq.qyno = "1";
        // The callback gets this object rather than the launcher, so the whole chain reaches the
        // launcher through forgetListener.launcher.
        userMgr.getUserCode(userReq, new UserCodeReturnListener(this));
    }
}
