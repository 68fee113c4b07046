/*
 * Handles the reply to the user-token relogin sent by TelecomLoginHandler.loginUserToken, the same
 * way LinkageTokenCallback does. A failure goes to onError. Success decrypts transactionToken,
 * saves all values in SessionStore and continues with loadBalance.
 */
package com.talletia.androidsdk.login;

import android.util.Base64;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.crypto.des.DesCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

class LinkageTokenRetryCallback implements LoginRequester.LoginResponseListener {
    final TelecomLoginHandler handler;
    final LoginCallback callback;

    LinkageTokenRetryCallback(TelecomLoginHandler handler, LoginCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResponse(String errCode, String result, HashMap<String, String> values) {
        // The reply also counts as a failure when the map is missing, whatever errCode says.
        if (values == null || !"0".equals(errCode)) {
            if (this.callback != null) {
                this.callback.onError(errCode, result);
            }
        } else {
            String str = values.get("transactionToken");
            Logger.info("LINKAGEUserTokenRsp", "encrypt is " + str);
            try {
                // Decodes by URL-decoding with GBK, then Base64, then 3DES decryption. If GBK is
                // unsupported, the encrypted token stays in the map and loadBalance is still
                // called.
                String out = new String(DesCipher.decrypt("PLACEHOLDER_3DES_KEY_024".getBytes(), Base64.decode(URLDecoder.decode(str, "gbk"), 0), "DESede"));
                values.put("transactionToken", out);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            SessionStore.getValues().putAll(values);
            this.handler.loadBalance(this.callback);
        }
    }
}
