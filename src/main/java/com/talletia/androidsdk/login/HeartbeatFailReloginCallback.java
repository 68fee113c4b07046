package com.talletia.androidsdk.login;

// Relogin after a failed heartbeat: reported as HeartbeatReloginCallback reports it
class HeartbeatFailReloginCallback extends HeartbeatReloginCallback {
    /**
     * Keeps only the parent's handler and reports exactly as a heartbeat relogin does.
     */
    HeartbeatFailReloginCallback(HeartbeatFailCallback parent) {
        super(parent.handler);
    }
}
