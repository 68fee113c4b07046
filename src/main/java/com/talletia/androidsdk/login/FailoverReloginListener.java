/*
 * Receives the outcome of a relogin started by FailoverHeartbeatHandler and reports it through the
 * controller's own listener, reached via the parent handler; the error and warning callbacks do
 * nothing.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.log.Logger;

class FailoverReloginListener implements LoginCallback
{
    final FailoverHeartbeatHandler parent;
    
    FailoverReloginListener(FailoverHeartbeatHandler parent)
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
        Logger.info(LoginController.TAG, "relogin success"); //$NON-NLS-1$
        // Both outcomes are passed on as onReloginError with component type 1300; success is
        // marked by code "0", and failure carries the server's code and text.
        if (parent.controller.listener != null)
            parent.controller.listener.onReloginError(1300,
                    "0", "relogin success"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void onReloginFailed(String errorCode, String errorDesc)
    {
        Logger.error(LoginController.TAG, "relogin failed"); //$NON-NLS-1$
        if (parent.controller.listener != null)
            parent.controller.listener.onReloginError(1300,
                    errorCode, errorDesc);
    }

    @Override
    public void onReloginWarning(String errorCode, String errorDesc)
    {
    }
}
