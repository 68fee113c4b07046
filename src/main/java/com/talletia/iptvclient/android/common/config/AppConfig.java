/*
 * Reads portal configuration and login details from the AccountManager singleton. Every value
 * getter is an alias for getValue, except getLoginInfo and getSessionValue, which read user info.
 * Results therefore depend on what AccountManager holds at the time of the call.
 */
package com.talletia.iptvclient.android.common.config;

import com.talletia.androidsdk.login.AccountManager;

/**
 * 登录后平台下发的配置 (门户属性) 与登录信息
 */
public class AppConfig {

	public static String getValue(String key) {
		return AccountManager.getInstance().getValue(key);
	}

	public static String getConfig(String key) {
		return getValue(key);
	}

	public static String getConfigValue(String key) {
		return getValue(key);
	}

	public static String getString(String key) {
		return getValue(key);
	}

	public static String getProperty(String key) {
		return getValue(key);
	}

	public static String getPortalProperty(String key) {
		return getValue(key);
	}

	public static String resolveLoginAltValue(String key) {
		return getValue(key);
	}

	public static String getLoginInfo(String key) {
		return AccountManager.getInstance().getUserInfo(key);
	}

	public static String getSessionValue(String key) {
		return getLoginInfo(key);
	}
}
