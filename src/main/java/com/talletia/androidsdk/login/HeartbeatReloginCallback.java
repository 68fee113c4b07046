/*
 * Reports the outcome of a relogin through the owning TelecomLoginHandler's loginCallback, always
 * as onReloginError with type 1300. compNo is 0 for success and the error code on failure, while
 * warnings and nested errors are ignored.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.core.LoginCallback;

class HeartbeatReloginCallback implements LoginCallback {
    final TelecomLoginHandler handler;

    /**
     * Takes the handler held by the given HeartbeatCallback.
     */
    HeartbeatReloginCallback(HeartbeatCallback parent) {
        this(parent.handler);
    }

    HeartbeatReloginCallback(TelecomLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReloginSuccess() {
        Logger.info("JsTelecomLogin", "relogin success");
        // Skipped when the handler has no login callback, so the outcome is then only logged.
        if (this.handler.loginCallback != null) {
            this.handler.loginCallback.onReloginError(1300, "0", "relogin success");
        }
    }

    @Override
    public void onReloginFailed(String errorCode, String errorDesc) {
        Logger.error("JsTelecomLogin", "relogin failed");
        if (this.handler.loginCallback != null) {
            this.handler.loginCallback.onReloginError(1300, errorCode, errorDesc);
        }
    }

    @Override
    public void onReloginError(int compType, String compNo, String desc) {
    }

    @Override
    public void onReloginWarning(String errorCode, String errorDesc) {
    }
}
