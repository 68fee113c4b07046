/*
 * Runs a chained login: doLogin checks the bundle from setLoginBundle and picks a path by terminal
 * flag, and each request's response callback starts the next step. The password step leads to the
 * access-token step, which leads to portal authentication; success there fetches the STB URL and
 * starts the heartbeat. Response callbacks merge server values into the shared SessionStore, which
 * later steps read back. A failed heartbeat reruns doLogin, and relogin results reach the listener
 * saved by login.
 */
package com.talletia.androidsdk.login;

import android.os.Bundle;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.login.bean.EPG61forTrueE1Req;
import com.talletia.androidsdk.login.bean.EPG63forTrueE2Req;
import com.talletia.androidsdk.login.bean.PortalAuthIemgReq;
import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginMethod;
import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.CacheStore;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.crypto.des.DesCipher;
import com.talletia.androidsdk.util.common.crypto.HexEncoder;
import com.talletia.androidsdk.util.dlnarequest.RequestConfigs;

import java.io.UnsupportedEncodingException;
import java.net.URL;

public class LoginManager implements LoginMethod
{
	static final String tag = LoginManager.class.getSimpleName();

	/**
	 * Source of all login parameters. doLogin fails early when it is unset, but
	 * loginWithAccessToken and portalAuth read it directly, so it must stay set for the whole
	 * chain.
	 */
	private Bundle loginBundle;
	/**
	 * Persistent "LoginInfo" cache that carries the ssoid between steps: doLogin and portalAuth
	 * write it, and loginWithAccessToken and LoginPasswordCallback read it.
	 */
	public CacheStore loginInfoStore = null;
	/**
	 * Callback of the latest login call; heartbeat relogin results are reported to it, and
	 * clearListener sets it to null.
	 */
	LoginCallback listener;

	/**
	 * True by default; both startHeartbeat and PortalAuthCallback2 check it before the heartbeat
	 * starts.
	 */
	boolean heartbeatEnabled = true;

	private LoginRequester publicLogin = null;
	private URL homePage;

	/** 已登录账户（会话地址等） */
	public static AccountManager getInstance()
	{
		return AccountManager.getInstance();
	}

	/**
	 * Builds the requester and opens the cache with the context from AppContext; the bundle must
	 * still be set before login.
	 */
	public LoginManager(URL homePage)
	{
		this.homePage = homePage;

		publicLogin = new LoginRequester();
		loginInfoStore = new CacheStore(AppContext.getContext(), "LoginInfo");
	}

	@Override
	public void setLoginBundle(Bundle bundle)
	{
		loginBundle = bundle;
	}

	/**
	 * 登录
	 */

	@Override
	public void login(LoginCallback callback)
	{
		// Saved so that heartbeat relogins, which pass their own callback to doLogin, can still
		// report to the caller.
		listener = callback;
		doLogin(callback);
	}

	/**
	 * Called both by login and by RelogHeartbeatHandler. Absent bundle entries read as empty
	 * strings, so the checks test for emptiness rather than null.
	 */
	public void doLogin(LoginCallback callback)
	{
		if (loginBundle == null)
		{
			notifyError(callback, ErrorCodes.add(1161, 3),
					"Login bundle is null.");
			return;
		}

		final String uniqueId = loginBundle.getString("UniqueId", "");
		final String terminalFlag = loginBundle
				.getString("TerminalFlag", "");
		final String mac = loginBundle.getString("MAC", "");
		final String userId = loginBundle.getString("UserID", "");
		final String password = loginBundle.getString("Password", "");
		final String accessToken = loginBundle.getString("accesstoken", "");
		final String ssoId = loginBundle.getString("ssoid", "");
		// Cached before branching so that loginWithAccessToken, which reads the cache, sees this
		// login's ssoid, even when it is empty.
		loginInfoStore.putString("ssoid", ssoId);
		Logger.debug(tag, "ssoid:" + ssoId);

		// Flags "2", "8" and "1" take the token path: an empty token fails at once; otherwise the
		// running heartbeat is stopped and the token request is sent.
		if (StringUtils.isEqual(terminalFlag, "2")
				|| StringUtils.isEqual(terminalFlag, "8")
				|| StringUtils.isEqual(terminalFlag, "1"))
		{
			if (accessToken.isEmpty())
			{
				// Unlike notifyError, this calls the callback directly, so the callback must be
				// non-null on this path and in the final else.
				callback.onReloginFailed(String.valueOf(ErrorCodes.add(
						1161, 3)), "accesstoken is invalid.");
			}
			else if (null != publicLogin)
			{
				Logger.info(tag, "stopHeartbeat");
				publicLogin.stop();
				loginWithAccessToken(callback);
			}
			return;
		}
		else if (StringUtils.isEqual(terminalFlag, "1"))
		{
			if (uniqueId.isEmpty() || terminalFlag.isEmpty() || mac.isEmpty()
					|| userId.isEmpty() || password.isEmpty())
			{
				notifyError(callback,
						ErrorCodes.add(1161, 3),
						"param has null value");
				return;
			}

			if (null == homePage)
			{
				Logger.warn(tag, "HomePage is null");
				notifyError(callback, ErrorCodes.add(1161,
						101), "HomePage is invalid!");
				return;
			}

			if (null != publicLogin)
			{
				Logger.info(tag, "stopHeartbeat");
				publicLogin.stop();
				loginWithPassword(callback);
			}
			return;
		}
		else
		{
			// Any other flag, including an empty one, fails with the same code as a missing token.
			callback.onReloginFailed(String.valueOf(ErrorCodes.add(
					1161, 3)), "terminalflag is invalid.");
		}
	}

	/**
	 * Encrypts the password with the bundle's 3DESKey as a DESede key, hex-encodes the result and
	 * sends it with the client id, secret and user id; LoginPasswordCallback decides whether the
	 * token step follows.
	 */
	private void loginWithPassword(final LoginCallback callback)
	{
		if (loginBundle == null)
			return;

		String userid = loginBundle.getString("UserID");
		String password = loginBundle.getString("Password");
		String clientId = loginBundle.getString("clientid");
		String secret = loginBundle.getString("clientsecret");

		String deskey = loginBundle.getString("3DESKey");
		Logger.info(tag, "encrypting password with 3DES key");
		// 3Des 加密。
		try
		{
			byte[] encrypted = DesCipher.encrypt(deskey.getBytes(),
					password.getBytes("ASCII"), "DESede");
			password = HexEncoder.encode(encrypted);
			Logger.info(tag, "password encrypted");
		}
		catch (UnsupportedEncodingException e)
		{
			Logger.error(tag, "Encrypt password failed!" + e.getMessage());
			notifyError(callback, ErrorCodes.add(1161, 101),
					"Encrypt password failed!");
			return;
		}

		Logger.info(tag, "password encrypted");
		if (StringUtils.isEmpty(password))
		{
			notifyError(callback, ErrorCodes.add(1161, 101),
					"Encrypt password failed!");
			return;
		}

		EPG61forTrueE1Req epg61Req = new EPG61forTrueE1Req();
		epg61Req.setClientid(clientId);
		epg61Req.setClientsecret(secret);
		epg61Req.setPassword(password);
		epg61Req.setTrueid(userid);

		// Without a config for request 1161, only a warning is logged and the callback receives no
		// result.
		if (RequestConfigs.getInstance().getConfig(
				Integer.toString(1161)) == null)
		{
			Logger.warn(tag,
					"1161 request config not config.");
		}
		else
		{
			// getPort() is -1 when the URL has no port, so the scheme default is used: an http URL
			// without a port gives the host plus ":80".
			String strHost = homePage.getHost() + ":" + (homePage.getPort() != -1 ? homePage.getPort() : homePage.getDefaultPort());
			publicLogin.send(epg61Req, 1161, strHost,
					new LoginPasswordCallback(this, callback));
		}
	}

	/**
	 * Sends the token request built from the bundle and the cached ssoid; LoginTokenCallback moves
	 * on to portalAuth after a "0" response.
	 */
	final void loginWithAccessToken(final LoginCallback callback)
	{
		String accessToken = null;
		String invilidFlag = null;
		String terminalFlag = loginBundle.getString("TerminalFlag");
		String ssoId = loginInfoStore.getString("ssoid", "");

		if (StringUtils.isEqual(terminalFlag, "2")
				|| StringUtils.isEqual(terminalFlag, "8")
				|| StringUtils.isEqual(terminalFlag, "1"))
		{
			accessToken = loginBundle.getString("accesstoken");
		    // The OS type is "32" for flag "1" and "8" for flags "2" and "8"; for any other flag,
		    // the token and OS type stay null.
		    invilidFlag = StringUtils.isEqual(terminalFlag, "1") ? "32" : "8";
			// The fixed token value compared here is accepted only when an ssoid is cached;
			// otherwise the step fails before anything is sent.
			if (StringUtils.isEqual(accessToken, "88888888") && StringUtils.isEmpty(ssoId))
			{
				Logger.warn(tag, "mobile pad ssoid is null");
				notifyError(callback, ErrorCodes.add(1163, 103),
						"ssoid is null!");
				return;
			}
		}
		String mac = loginBundle.getString("MAC");
		String stbcode = loginBundle.getString("UniqueId");

		EPG63forTrueE2Req epg63Req = new EPG63forTrueE2Req();
		epg63Req.setAccesstoken(accessToken);
		epg63Req.setSsoid(ssoId);
		epg63Req.setStbcode(stbcode);
		epg63Req.setStbmac(mac);
		epg63Req.setTerminalostype(invilidFlag);
		epg63Req.setTerminaltype(terminalFlag);
		epg63Req.setThirdsystype("1");

		String strHost = homePage.getHost() + ":" + (homePage.getPort() != -1 ? homePage.getPort() : homePage.getDefaultPort());
		publicLogin.send(epg63Req, 1163, strHost,
				new LoginTokenCallback(this, callback));
	}

	/**
	 * Builds the portal request from session values left by the token response, and caches the
	 * server's ssoid in place of the value doLogin stored.
	 */
	final void portalAuth(final LoginCallback callback)
	{
		String ssoId = (String) SessionStore.getValues().get("ssoid");
		loginInfoStore.putString("ssoid", ssoId);
		String userToken = (String) SessionStore.getValues().get("usertoken");
		String stbcode = loginBundle.getString("UniqueId");
		String iemg;
		String authstr = "";
		String emginfo = "";

		// authstr and emginfo are read only when iemg is "1"; otherwise they are sent as empty
		// strings.
		iemg = (String) SessionStore.getValues().get("iemg");
		if (StringUtils.isEqual(iemg, "1"))
		{
			authstr = (String) SessionStore.getValues().get("authstr");
			emginfo = (String) SessionStore.getValues().get("emginfo");
		}

		String invilidFlag = null;
		String terminalFlag = loginBundle.getString("TerminalFlag");

		if (StringUtils.isEqual(terminalFlag, "2")
				|| StringUtils.isEqual(terminalFlag, "8")
				|| StringUtils.isEqual(terminalFlag, "1"))
		{
			invilidFlag = StringUtils.isEqual(terminalFlag, "1") ? "32" : "8";
		}

		PortalAuthIemgReq portalAuthReq = new PortalAuthIemgReq();
		// Domain and target host come from AccountManager, not homePage, so this step and the
		// heartbeat go to the host recorded there.
		portalAuthReq.setDomain(AccountManager.getInstance().getHost() + ":"
				+ AccountManager.getInstance().getPort());
		portalAuthReq.setSTBID(stbcode);
		portalAuthReq.setTerminalFlag(terminalFlag);
		portalAuthReq.setTerminalOsType(invilidFlag);
		portalAuthReq.setUserID(ssoId);
		portalAuthReq.setUserToken(userToken);
		portalAuthReq.setAuthStr(authstr);
		portalAuthReq.setEmgInfo(emginfo);

		String strHost = AccountManager.getInstance().getHost() + ":"
				+ AccountManager.getInstance().getPort();
		publicLogin.send(portalAuthReq, 1175, strHost,
				new PortalAuthCallback2(this, callback));
	}

	/**
	 * 心跳。
	 */

	final void startHeartbeat()
	{
		// Subscribes a RelogHeartbeatHandler, so that a failed heartbeat reruns doLogin, then
		// starts the requester; this runs after a successful portal auth.
		if (this.heartbeatEnabled && publicLogin != null)
		{
			String strHost = AccountManager.getInstance().getHost() + ":"
					+ AccountManager.getInstance().getPort();
			publicLogin.subscribeHeartbeat(new RelogHeartbeatHandler(this),
					strHost);
			publicLogin.start();
		}
	}

	final void fetchStbUrl(LoginCallback callback)
	{
		// Without a StypeUrl session value, nothing is sent and the callback is not called.
		String strStbUrl = (String) SessionStore.getValues().get("StypeUrl");

		if (strStbUrl != null)
		{
			String strHost = AccountManager.getInstance().getHost() + ":"
					+ AccountManager.getInstance().getPort();
			publicLogin.requestStbUrl(strHost, strStbUrl, new StbUrlListener(this, callback));
		}
	}

	/** 通知错误 */
	private void notifyError(LoginCallback callback, long err, String desc)
	{
		if (callback != null)
			callback.onReloginFailed(String.valueOf(err), desc);
	}

	@Override
	public void stopHeartbeat()
	{
		if (publicLogin != null)
			publicLogin.stop();
	}

	@Override
	public void sendHeartbeat()
	{
		Logger.debug(tag, "sendHeartBeatRequest");
		if (null == AccountManager.getInstance().getHost())
			Logger.error(tag, "getEPGIpAddr() == null");
		else if (null != publicLogin)
			publicLogin.sendHeartbeat(AccountManager.getInstance().getHost()
					+ ":" + AccountManager.getInstance().getPort(),
					new HeartbeatResponseListener(this));
		else
			Logger.error(tag, "mPublicLoginMethod == null");
	}

	@Override
	public void clearListener()
	{
		// After this, heartbeat relogin results are dropped, since RelogHeartbeatListener reports
		// only to a non-null listener.
		listener = null;
	}

	/** 设置是否启用心跳，默认启用。 */
	public void setHeartbeatEnabled(boolean heartbeatEnabled)
	{
		this.heartbeatEnabled = heartbeatEnabled;
	}

	@Override
	public void skipLogin(LoginCallback callback)
	{
	}

	@Override
	public void onLoginTypeChanged(int type, boolean reset)
	{
		Logger.info(tag, "iLoginType=" + type);
	}
}
