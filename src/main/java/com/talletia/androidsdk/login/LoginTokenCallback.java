/*
 * Handles the access-token response. On code "0" with values, it merges them into the shared
 * session, where portalAuth reads ssoid, usertoken and iemg, and moves on to portal
 * authentication; otherwise it reports failure to the listener, if one exists.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.HashMap;

class LoginTokenCallback implements LoginRequester.LoginResponseListener
{
    final LoginManager manager;
    final LoginCallback listener;
    
    LoginTokenCallback(LoginManager manager, LoginCallback listener)
    {
        this.manager = manager;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(String result, String desc,
            HashMap<String, String> values)
    {
        if (null == values || !("0".equals(result)))
        {
            if (listener != null)
                listener.onReloginFailed(result, desc);
            return;
        }
        SessionStore.getValues().putAll(values);
        manager.portalAuth(listener);
    }
    
}
