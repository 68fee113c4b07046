/*
 * Handles the reply to the request that sendLoginRequest uses for both login and logout. A logout
 * reply goes only to onLogoutError. A login reply is saved into SessionStore and, when it carries
 * a non-empty EncryToken, continues with loginWithPassword.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.util.ErrorCodes;

import java.util.HashMap;

class LoginResponseCallback implements LoginRequester.LoginResponseListener {
    final TelecomLoginHandler handler;
    /**
     * Holds "Login" or "Logout", as passed by TelecomLoginHandler.sendLoginRequest.
     */
    final String action;
    final LoginCallback callback;

    LoginResponseCallback(TelecomLoginHandler handler, String action, LoginCallback callback) {
        this.handler = handler;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void onResponse(String errCode, String result, HashMap<String, String> values) {
        if ("Logout".equals(this.action)) {
            if (this.callback != null) {
                this.callback.onLogoutError(errCode, result);
            }
        } else if (values == null) {
            if (this.callback != null) {
                this.callback.onError(errCode, result);
            }
        } else {
            // Values are stored before errCode is checked, so a reply with a non-zero code still
            // updates the session.
            SessionStore.getValues().putAll(values);
            if (!StringUtils.isEmpty(values.get("EncryToken"))) {
                this.handler.loginWithPassword(this.callback);
            } else {
                Logger.warn("JsTelecomLogin", "encryptToken is empty");
                if (this.callback != null) {
                    // A reply marked "0" but without a token is still an error. Its code becomes
                    // the one from ErrorCodes.add(1161, 3), while any other errCode is passed on
                    // unchanged.
                    this.callback.onError("0".equals(errCode) ? String.valueOf(ErrorCodes.add(1161, 3)) : errCode, result);
                }
            }
        }
    }
}
