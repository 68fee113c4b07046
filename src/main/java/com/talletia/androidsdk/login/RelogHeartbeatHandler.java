/*
 * Registered by LoginManager.startHeartbeat. On heartbeat failure it logs and reruns doLogin with
 * a RelogHeartbeatListener, so the new login uses the bundle set at that time.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;

class RelogHeartbeatHandler implements LoginRequester.FailureCallback
{
    final LoginManager manager;

    RelogHeartbeatHandler(LoginManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onHeartbeatFailed(String errorCode, String errorDesc)
    {
        Logger.info(LoginManager.tag, "heartbeat failed, relogin");

        manager.doLogin(new RelogHeartbeatListener(this));
    }

}
