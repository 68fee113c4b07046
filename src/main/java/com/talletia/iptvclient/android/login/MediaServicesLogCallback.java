/*
 * Only logs the media-services setup reply. Unlike MediaServicesReadyCallback, it neither sets
 * mediaFlag nor messages the handler, so it takes no part in the login continuation.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;

class MediaServicesLogCallback implements SDKUserMgr.OnSetUserMediaServicesReturnListener {
    MediaServicesLogCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onUserMediaServicesReturn(String arg0, String arg1) {
        Logger.debug("LoginNewImp", " onUserMediaServicesReturn : arg0 = " + arg0
                + ",arg1 = " + arg1);
    }

    final LoginManager loginManager;
}
