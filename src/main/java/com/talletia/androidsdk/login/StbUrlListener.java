/*
 * Takes the style-sheet properties fetched after login, stores them on success and reports the
 * outcome to an optional LoginCallback.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

import java.util.Properties;

class StbUrlListener implements LoginRequester.PropertiesCallback
{
	final LoginManager manager;
	final LoginCallback listener;

	StbUrlListener(LoginManager manager, LoginCallback listener)
	{
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onProperties(String result, String desc, Properties properties)
	{
		// Any code other than "0" fails, including NETWORK_ERROR from a failed fetch, and then no
		// properties are stored.
		if (!"0".equals(result))
		{
			if (listener != null)
				listener.onReloginFailed(result, desc);
			return;
		}
		SessionStore.setProperties(properties);
		if (listener != null)
			listener.onReloginSuccess();
	}
}
