/*
 * Reacts to a heartbeat failure by asking the LoginController to log in again, with a
 * FailoverReloginListener reporting the result back to the controller's listener.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginRequester;

class FailoverHeartbeatHandler implements LoginRequester.FailureCallback
{
    final LoginController controller;
    
    FailoverHeartbeatHandler(LoginController controller)
    {
        this.controller = controller;
    }
    
    @Override
    public void onHeartbeatFailed(String errorCode, String errorDesc)
    {
        controller.relogin(new FailoverReloginListener(this));
    }
}
