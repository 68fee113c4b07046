/*
 * Handles the load-balance reply from TelecomLoginHandler.loadBalance. It merges the returned
 * values into SessionStore and goes on to portalAuthIemg, or reports the error.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.HashMap;

class LoadBalanceCallback implements LoginRequester.LoginResponseListener {
    final TelecomLoginHandler handler;
    final LoginCallback callback;

    LoadBalanceCallback(TelecomLoginHandler handler, LoginCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResponse(String errCode, String result, HashMap<String, String> values) {
        // The callback is called here without a null check, so this step needs a non-null
        // callback.
        if (values == null || !"0".equals(errCode)) {
            this.callback.onError(errCode, result);
            return;
        }
        SessionStore.getValues().putAll(values);
        this.handler.portalAuthIemg(this.callback);
    }
}
