/*
 * Handles the reply to TelecomLoginHandler.loginWithPassword. On success the values go into
 * SessionStore and the chain continues with loadBalance. Otherwise the error is reported.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.HashMap;

class PasswordLoginCallback implements LoginRequester.LoginResponseListener {
    final TelecomLoginHandler handler;
    final LoginCallback callback;

    PasswordLoginCallback(TelecomLoginHandler handler, LoginCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResponse(String errCode, String result, HashMap<String, String> values) {
        if (values == null || !"0".equals(errCode)) {
            if (this.callback != null) {
                this.callback.onError(errCode, result);
            }
            return;
        }
        SessionStore.getValues().putAll(values);
        // With no callback the values are still stored, but the chain stops here.
        if (this.callback != null) {
            this.handler.loadBalance(this.callback);
        }
    }
}
