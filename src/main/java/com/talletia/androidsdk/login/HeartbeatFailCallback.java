/*
 * Registered by TelecomLoginHandler.startHeartbeat for the periodic heartbeat. When a heartbeat
 * fails, it logs the failure and runs a new login on the same handler, and that login first stops
 * the heartbeat.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;

class HeartbeatFailCallback implements LoginRequester.FailureCallback {
    final TelecomLoginHandler handler;

    HeartbeatFailCallback(TelecomLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onHeartbeatFailed(String errCode, String errMsg) {
        Logger.info("JsTelecomLogin", "heartbeat failed, relogin");
        this.handler.login(new HeartbeatFailReloginCallback(this));
    }
}
