/*
 * Response handler for a LoginController login request that, on success, stores the returned
 * values in the shared session, lets the controller complete the login and, when enabled, starts
 * the heartbeat.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.HashMap;

class EpgLoginCallback implements LoginRequester.LoginResponseListener
{
    final LoginController controller;
    final LoginCallback listener;
    
    EpgLoginCallback(LoginController controller, LoginCallback listener)
    {
        this.controller = controller;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(String errorCode, String errorDesc,
            HashMap<String, String> valueMap)
    {
        // Success needs both a value map and code "0"; anything else goes to onReloginFailed,
        // which is skipped when no callback was given.
        if(valueMap == null || !("0".equals(errorCode)))
        {
            if (listener != null)
                listener.onReloginFailed(errorCode, errorDesc);
            return;
        }
        
        SessionStore.getValues().putAll(valueMap);
        controller.completeLogin(listener);
        
        if(controller.heartbeatEnabled)
            controller.startHeartbeat();
    }
}
