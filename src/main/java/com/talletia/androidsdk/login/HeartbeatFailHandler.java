/*
 * Heartbeat failure hook for LoginController: it logs the failure and starts a relogin, whose
 * outcome HeartbeatReloginListener reports to the controller's listener. The error code and text
 * are not used.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;

class HeartbeatFailHandler implements LoginRequester.FailureCallback
{
    final LoginController controller;
    
    HeartbeatFailHandler(LoginController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onHeartbeatFailed(String errorCode, String errorDesc)
    {
        Logger.info(LoginController.TAG, "heartbeat failed, relogin");  //$NON-NLS-1$

        controller.relogin(new HeartbeatReloginListener(this));
    }
}
