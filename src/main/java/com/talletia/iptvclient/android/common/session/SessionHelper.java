/*
 * Returns the session id that AccountManager holds at call time, without caching it.
 */
package com.talletia.iptvclient.android.common.session;

import com.talletia.androidsdk.login.AccountManager;

/**
 * 当前 EPG 会话
 */
public class SessionHelper {

	public static String getJSessionId() {
		return AccountManager.getInstance().getJSessionId();
	}
}
