/*
 * Receives the result of an error-log upload and only logs the two returned values; it changes no
 * LoginManager state.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.LogUploadCallback;

class ErrorLogUploadCallback implements LogUploadCallback {
    ErrorLogUploadCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onErrorLogUploadReturn(String arg0, String arg1) {
        Logger.debug("LoginNewImp", "upload login error log result: arg0="
                + arg0 + ",arg1=" + arg1);
    }

    final LoginManager loginManager;
}
