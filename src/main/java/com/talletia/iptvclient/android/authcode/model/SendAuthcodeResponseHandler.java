/*
 * Maps the HTTP reply to the send request onto one call of the listener's callback. Connection
 * failures forward their error message. A body is parsed with Gson into ResultBean, and a
 * returncode of "0" means the code was sent.
 */
package com.talletia.iptvclient.android.authcode.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.http.HttpConnection;

class SendAuthcodeResponseHandler implements HttpConnection.Callback {
    final SendAuthcodeListener sendListener;

    SendAuthcodeResponseHandler(SendAuthcodeListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void onFailReturn(int returncode, String errormsg) {
        Logger.debug(AuthcodeModelImpl.TAG, "send authcode onFailReturn  ,returncode= " + returncode + " ,errormsg=" + errormsg);
        sendListener.callback.onSendFailure(errormsg);
    }

    @Override
    public void onDataReturn(String result) {
        Logger.debug(AuthcodeModelImpl.TAG, "send authcode onDataReturn  ,result= " + result);
        Gson gson = new Gson();
        ResultBean bean = null;
        try {
            // An empty body makes Gson return null and malformed JSON throws JsonSyntaxException.
            // Both leave bean null, which is reported as "analysis failed".
            bean = gson.fromJson(result, ResultBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (bean != null) {
            // Checking "0".equals keeps a missing returncode on the failure path rather than
            // raising an exception.
            if ("0".equals(bean.getReturncode())) {
                Logger.debug(AuthcodeModelImpl.TAG, "send authcode onDataReturn #send success");
                sendListener.callback.onSendSuccess(bean);

            } else {
                Logger.debug(AuthcodeModelImpl.TAG, "send authcode onDataReturn #send failed: returncode = " + bean.getReturncode() + " errormsg = " + bean.getErrormsg());
                sendListener.callback.onSendFailure(bean.getErrormsg());
            }
        } else {
            Logger.debug(AuthcodeModelImpl.TAG, "send authcode onDataReturn #result analysis failed");
            sendListener.callback.onSendFailure("analysis failed");
        }
    }
}
