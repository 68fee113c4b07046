/*
 * Handles the password login response. Values returned by the server are merged into the shared
 * session even when the code signals failure, and the login then goes on to the access-token step
 * or ends in onReloginFailed.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.common.util.StringUtils;

import java.util.HashMap;

class LoginPasswordCallback implements LoginRequester.LoginResponseListener
{
    final LoginManager manager;
    final LoginCallback listener;
    
    LoginPasswordCallback(LoginManager manager, LoginCallback listener)
    {
        this.manager = manager;
        this.listener = listener;
    }
    
    @Override
    public void onResponse(String result, String desc, HashMap<String, String> values)
    {
        // A missing value map means failure, whatever the code.
        if (null == values)
        {
            if (listener != null)
                listener.onReloginFailed(result, desc);
        }
        else
        {
            SessionStore.getValues().putAll(values);
            
            String ssoId = manager.loginInfoStore.getString("ssoid", "");
            
            // Code "0" continues; code "50211001" also continues, but only when an ssoid is
            // cached. Any other code fails.
            if ("0".equals(result))
            {
                manager.loginWithAccessToken(listener);
            }
            else if ("50211001".equals(result) && !StringUtils.isEmpty(ssoId))
            {
                manager.loginWithAccessToken(listener);
            }
            else
            {
                if (listener != null)
                    listener.onReloginFailed(result, desc);
            }
        }
    }
}
