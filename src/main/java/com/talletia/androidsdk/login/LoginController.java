/*
 * Runs the EPG login steps for a session whose user ID and token already sit in SessionStore.
 * relogin sends portal authentication (request 1075) to the host, completeLogin fetches the style
 * sheet named by the stored StypeUrl, and startHeartbeat arms the periodic check. All of these go
 * through the one LoginRequester held here, so they share its session cookie.
 */
package com.talletia.androidsdk.login;

import com.talletia.androidsdk.login.bean.PortalAuthIemgReq;
import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginRequester;

// EPG session of a user already authenticated: portal authentication with the held user token, then the portal properties
public class LoginController
{
	static final String TAG = LoginController.class.getSimpleName();

	LoginCallback listener;
	boolean heartbeatEnabled = true;

	private final LoginRequester requester = new LoginRequester();
	private final String host;

	public LoginController(String host, LoginCallback listener)
	{
		this.host = host;
		this.listener = listener;
	}

	final void relogin(LoginCallback callback)
	{
		// Stopped first so the old heartbeat cannot fire while the new authentication is running.
		requester.stopHeartbeat();
		PortalAuthIemgReq req = new PortalAuthIemgReq();
		req.setDomain(host);
		req.setUserID(SessionStore.getValues().get("UserID"));
		req.setUserToken(SessionStore.getValues().get("UserToken"));
		requester.sendRequest(req, 1075, host, new EpgLoginCallback(this, callback));
	}

	final void completeLogin(LoginCallback callback)
	{
		requester.requestStyleSheet(host, SessionStore.getValues().get("StypeUrl"),
				new TokenLoginCallback(this, callback));
	}

	final void startHeartbeat()
	{
		requester.setHeartbeatCallback(new HeartbeatFailHandler(this), host);
		requester.startHeartbeat();
	}
}
