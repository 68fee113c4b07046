/*
 * Turns the HTTP reply to the check request into exactly one call on the listener's callback. A
 * transport failure passes the connection's error message straight through. Otherwise the body is
 * parsed with Gson into ResultBean, and only a returncode of "0" counts as success.
 */
package com.talletia.iptvclient.android.authcode.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.http.HttpConnection;

class CheckAuthcodeResponseHandler  implements HttpConnection.Callback {
    final CheckAuthcodeListener checkListener;

    CheckAuthcodeResponseHandler(CheckAuthcodeListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onFailReturn(int returncode, String errormsg) {
        Logger.debug(AuthcodeModelImpl.TAG, "#checkAuthCode #onFailReturn  #returncode= " + returncode + " #errormsg=" + errormsg);
        checkListener.callback.onCheckFailure(errormsg);
    }

    @Override
    public void onDataReturn(final String result) {
        Logger.debug(AuthcodeModelImpl.TAG, "#checkAuthCode #onDataReturn  #result= " + result);
        final Gson gson = new Gson();
        ResultBean bean = null;
        try {
            // Gson returns null for an empty body and throws JsonSyntaxException for malformed
            // JSON. Either way bean stays null and the "analysis failed" branch runs.
            bean = gson.fromJson(result, ResultBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (bean != null) {
            // Comparing from the literal side means a missing returncode is reported as a failure
            // instead of throwing.
            if ("0".equals(bean.getReturncode())) {
                Logger.debug(AuthcodeModelImpl.TAG, "#checkAuthCode #onDataReturn #Check success");
                checkListener.callback.onCheckSuccess(bean);
            } else {
                Logger.debug(AuthcodeModelImpl.TAG, "#checkAuthCode #onDataReturn #Check failed: returncode = " + bean.getReturncode() + " errormsg = " + bean.getErrormsg());
                // The server's errormsg is forwarded as-is and may be null if the reply lacks it.
                checkListener.callback.onCheckFailure(bean.getErrormsg());
            }
        } else {
            Logger.debug(AuthcodeModelImpl.TAG, "#checkAuthCode #onDataReturn #result analysis failed");
            checkListener.callback.onCheckFailure("analysis failed");
        }

    }
}
