/*
 * Reacts to a failed heartbeat sent by TelecomLoginHandler.sendHeartBeat by starting a new login
 * on the same handler. The error code and message are ignored.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginRequester;

class HeartbeatCallback implements LoginRequester.FailureCallback {
    final TelecomLoginHandler handler;

    HeartbeatCallback(TelecomLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onHeartbeatFailed(String errCode, String errMsg) {
        this.handler.login(new HeartbeatReloginCallback(this));
    }
}
