/*
 * Handles a properties-style login response for LoginController. On code "0" it passes the
 * received properties to SessionStore.setProperties and signals onReloginSuccess; otherwise it
 * passes the code and text to onReloginFailed. Both reports are skipped when no listener is given.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.Properties;

class TokenLoginCallback implements LoginRequester.PropertiesCallback
{
    final LoginController controller;
    final LoginCallback listener;

    TokenLoginCallback(LoginController controller, LoginCallback listener)
    {
        this.controller = controller;
        this.listener = listener;
    }
    
    @Override
    public void onProperties(String result, String desc, Properties properties)
    {
        if (!("0".equals(result)))
        {
            if (listener != null)
                listener.onReloginFailed(result, desc);
        }
        else
        {
            SessionStore.setProperties(properties);
            if (listener != null)
                listener.onReloginSuccess();
        }
    }
}
