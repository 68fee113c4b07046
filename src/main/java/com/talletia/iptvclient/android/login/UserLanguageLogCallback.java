/*
 * Only logs the user-language setup reply. It does not set languageFlag or message the handler, so
 * the login continuation never waits on it.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;

class UserLanguageLogCallback implements SDKUserMgr.OnSetUserLanguageReturnListener {
    UserLanguageLogCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onUserLanguageReturn(String arg0, String arg1) {
        Logger.debug("LoginNewImp", " onUserLanguageReturn : arg0 = " + arg0
                + ",arg1 = " + arg1);
    }

    final LoginManager loginManager;
}
