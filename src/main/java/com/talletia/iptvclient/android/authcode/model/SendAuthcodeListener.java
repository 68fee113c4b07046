/*
 * Sends an authentication-code request once the EPG local time arrives. The time is joined with
 * the user code and a random suffix, then encrypted into an auth token. That token is posted to
 * the app server along with the phone number, code type and message. The response goes to a
 * SendAuthcodeResponseHandler built from this listener, so it can reach the same callback.
 */
package com.talletia.iptvclient.android.authcode.model;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.comm.SDKUtil4CELLC;
import com.talletia.androidsdk.util.EncryptUtil;
import com.talletia.androidsdk.util.http.HttpConnection;
import com.talletia.iptvclient.android.authcode.AuthcodeContract;
import com.talletia.iptvclient.android.authcode.util.RandomStringUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

class SendAuthcodeListener implements SDKUtil4CELLC.OnGetEPGLocalTimeReturnListener {
    final AuthcodeModelImpl outer;
    final AuthcodeContract.ResultCallback callback;
    final String userCode;
    final String mobileNumber;
    final int authCodeType;
    final String message;

    SendAuthcodeListener(AuthcodeModelImpl outer, AuthcodeContract.ResultCallback callback, String userCode, String mobileNumber, int authCodeType, String message) {
        this.outer = outer;
        this.callback = callback;
        this.userCode = userCode;
        this.mobileNumber = mobileNumber;
        this.authCodeType = authCodeType;
        this.message = message;
    }

    @Override
    public String onGetEPGLocalTimeReturn(String localtime) {
        String appServerUrl = AccountManager.getInstance().getPropertiesInfo("appServerUrl");
        if (appServerUrl != null && !TextUtils.isEmpty(appServerUrl)) {
            String url = "{http://ip:port}/thirdpay/sendauthcode.jsp".replace("{http://ip:port}", appServerUrl);
            JSONObject request_json = new JSONObject();
            HttpConnection httpconnection = new HttpConnection();
            try {
                request_json.put("usercode", userCode);
                request_json.put("phoneno", mobileNumber);
                request_json.put("authcodetype", authCodeType + "");
                // The message is URL-encoded as UTF-8 before it goes into the JSON body, so spaces
                // become "+".
                request_json.put("message", URLEncoder.encode(message, "UTF-8"));
                // The three parts are joined with "$$"; the ten-character random string makes
                // tokens for the same user and time differ.
                String srcString = userCode + "$$" + localtime + "$$" + RandomStringUtil.generate(10);
                Logger.debug(AuthcodeModelImpl.TAG, "srcString=" + srcString);
                String encrypt = EncryptUtil.encrypt(srcString.getBytes(), "AUTHINFO_KEY_PLACEHOLDER".getBytes());
                request_json.put("authinfo", encrypt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug(AuthcodeModelImpl.TAG, "url=" + url);
            Logger.debug(AuthcodeModelImpl.TAG, "message=" + message);
            Logger.debug(AuthcodeModelImpl.TAG, "request_json=" + request_json);
            httpconnection.setHeader("Cookie", "JSESSIONID=" + AccountManager.getInstance().getSessionId());
            httpconnection.setHeader("charset", "utf-8");
            httpconnection.setBody(request_json.toString());
            httpconnection.sendRequest(url, "Post", new SendAuthcodeResponseHandler(this));
        } else {
            Logger.error(AuthcodeModelImpl.TAG, "getPropertiesInfo(\"appServerUrl\") = null");
            callback.onSendFailure("getPropertiesInfo(\"appServerUrl\") = null");
        }
        // The returned string is always null; results reach the caller asynchronously through the
        // callback.
        return null;
    }
}
