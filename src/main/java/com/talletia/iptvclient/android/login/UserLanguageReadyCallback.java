/*
 * Marks user-language setup as done on LoginManager and wakes LoginHandler, which proceeds only
 * when the media-services flag is also true.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;

class UserLanguageReadyCallback implements SDKUserMgr.OnSetUserLanguageReturnListener {
    UserLanguageReadyCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onUserLanguageReturn(String arg0, String arg1) {
        // The flag is set before sending the message, and the result code is not checked, so any
        // reply counts as done.
        loginManager.languageFlag = true;
        Logger.debug("LoginNewImp", " onUserLanguageReturn : arg0 = " + arg0
                + ",arg1 = " + arg1);
        loginManager.handler.sendEmptyMessage(0);
    }

    final LoginManager loginManager;
}
