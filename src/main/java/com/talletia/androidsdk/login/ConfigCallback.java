/*
 * Last step of the login chain. It receives the style-sheet properties that
 * TelecomLoginHandler.fetchStyleSheet requested, keeps them in SessionStore, and reports either
 * success or the error to the caller's LoginCallback.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.Properties;

class ConfigCallback implements LoginRequester.PropertiesCallback {
    final TelecomLoginHandler handler;
    final LoginCallback callback;

    ConfigCallback(TelecomLoginHandler handler, LoginCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onProperties(String errCode, String result, Properties styleSheetObj2) {
        // Any code other than "0" counts as an error, and then the properties are not stored.
        if (!"0".equals(errCode)) {
            if (this.callback != null) {
                this.callback.onError(errCode, result);
            }
            return;
        }
        SessionStore.setProperties(styleSheetObj2);
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }
}
