/*
 * Relays the result of a heartbeat-triggered relogin to the listener held by the LoginController,
 * which it reaches through the HeartbeatFailHandler that created it; the error and warning
 * callbacks do nothing.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.log.Logger;

class HeartbeatReloginListener implements LoginCallback
{
    final HeartbeatFailHandler handler;
    
    HeartbeatReloginListener(HeartbeatFailHandler handler)
    {
        this.handler = handler;
    }
    
    @Override
    public void onReloginError(int compType, String compNo, String desc)
    {

    }

    @Override
    public void onReloginSuccess()
    {
        Logger.info(LoginController.TAG, "relogin success"); //$NON-NLS-1$
        // When the controller's listener is null the report is skipped; success and failure both
        // arrive as onReloginError with type 1300, and success uses code "0".
        if (handler.controller.listener != null)
            handler.controller.listener.onReloginError(1300,
                    "0", "relogin success"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public void onReloginFailed(String errorCode, String errorDesc)
    {
        Logger.error(LoginController.TAG, "relogin failed"); //$NON-NLS-1$
        if (handler.controller.listener != null)
            handler.controller.listener.onReloginError(1300,
                    errorCode, errorDesc);
    }

    @Override
    public void onReloginWarning(String errorCode, String errorDesc)
    {
    }
}
