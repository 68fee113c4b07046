/*
 * Marks media-services setup as done on LoginManager and wakes LoginHandler, which continues only
 * once the language flag is also set.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;

class MediaServicesReadyCallback implements SDKUserMgr.OnSetUserMediaServicesReturnListener {
    MediaServicesReadyCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onUserMediaServicesReturn(String arg0, String arg1) {
        // The flag is set before the message is sent, so the handler sees it. arg0 is not checked,
        // so a failed reply still counts as done.
        loginManager.mediaFlag = true;
        Logger.debug("LoginNewImp", " onUserMediaServicesReturn : arg0 = " + arg0
                + ",arg1 = " + arg1);
        loginManager.handler.sendEmptyMessage(0);
    }

    final LoginManager loginManager;
}
