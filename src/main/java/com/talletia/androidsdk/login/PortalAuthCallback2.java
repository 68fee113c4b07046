/*
 * Last response handler of the token login chain. On success it merges the portal values into the
 * session, asks the manager to fetch the STB URL and starts the heartbeat when enabled; otherwise
 * it reports onReloginFailed.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.HashMap;

class PortalAuthCallback2 implements LoginRequester.LoginResponseListener
{
    final LoginManager manager;
    final LoginCallback listener;
    
    PortalAuthCallback2(LoginManager manager, LoginCallback listener)
    {
        this.manager = manager;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(String errorCode, String errorDesc,
            HashMap<String, String> valueMap)
    {
        if (null == valueMap || !("0".equals(errorCode)))
        {
            if (listener != null)
                listener.onReloginFailed(errorCode, errorDesc);
        }
        else
        {
            SessionStore.getValues().putAll(valueMap);
            manager.fetchStbUrl(listener);
            
            // startHeartbeat checks heartbeatEnabled again, so this test only skips the call.
            if (manager.heartbeatEnabled)
                manager.startHeartbeat();
        }
    }
}
