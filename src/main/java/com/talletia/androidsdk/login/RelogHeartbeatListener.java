/*
 * Reports the outcome of a heartbeat-triggered relogin to the listener saved by
 * LoginManager.login, reached through the handler that created it; the error and warning callbacks
 * are ignored.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.log.Logger;

class RelogHeartbeatListener implements LoginCallback
{
    final RelogHeartbeatHandler parent;

    RelogHeartbeatListener(RelogHeartbeatHandler parent)
    {
        this.parent = parent;
    }

    @Override
    public void onReloginError(int compType, String compNo, String desc)
    {

    }

    @Override
    public void onReloginSuccess()
    {
        Logger.info(LoginManager.tag, "relogin success");
        // Both results are sent as onReloginError with 1300, and success uses code "0"; nothing is
        // reported once clearListener has set the listener to null.
        if (parent.manager.listener != null)
            parent.manager.listener.onReloginError(1300,
                    "0", "relogin success");
    }

    @Override
    public void onReloginFailed(String errorCode, String errorDesc)
    {
        Logger.error(LoginManager.tag, "relogin failed");
        if (parent.manager.listener != null)
            parent.manager.listener.onReloginError(1300,
                    errorCode, errorDesc);
    }

    @Override
    public void onReloginWarning(String errorCode, String errorDesc)
    {

    }
}
