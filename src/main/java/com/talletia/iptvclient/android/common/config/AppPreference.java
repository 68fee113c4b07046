/*
 * Wraps one private SharedPreferences file that holds account, login state, server session,
 * parental lock, first-launch and DLNA device settings behind typed getters and setters. Most keys
 * have several alias methods that delegate to one primary method, so each key is read and written
 * in one place. Every instance and subclass opens the same file, so a value written through one is
 * read through any other. String reads default to an empty string, and writes are applied
 * asynchronously.
 */
package com.talletia.iptvclient.android.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.iptvclient.android.common.tools.config.ConfigReader;

/**
 * 应用本地存储 (SharedPreferences)：用户、密码、登录状态、童锁、设备等
 */
public class AppPreference {

	/**
	 * Name of the single preference file shared by every instance and subclass.
	 */
	private static final String NAME = "iptv_app_preference";

	private final SharedPreferences sp;

	public AppPreference(Context context) {
		// Resolved through the application context, so any context of the app opens the same file.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * A missing key reads as an empty string rather than null, so callers can compare the result
	 * without a null check.
	 */
	private String get(String key) {
		return sp.getString(key, "");
	}

	private void put(String key, String value) {
		// apply() updates memory at once and writes to disk in the background, so a read right
		// after it sees the new value.
		sp.edit().putString(key, value).apply();
	}

	private boolean is(String key, boolean def) {
		return sp.getBoolean(key, def);
	}

	private void put(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	// 用户名
	public void setUserName(String name) { put("user_name", name); }
	public void setAccount(String name) { setUserName(name); }
	public String getUserName() { return get("user_name"); }
	public String getUsername() { return getUserName(); }
	public String getLoginUser() { return getUserName(); }
	public String getAccount() { return getUserName(); }
	/**
	 * The default name comes from ConfigReader's GuestName entry, not from this file.
	 */
	public String getDefaultUserName() { return ConfigReader.getValue("GuestName"); }
	public void setLastUserName(String name) { put("last_user_name", name); }
	public String getLastUserName() { return get("last_user_name"); }

	// 用户编码，按用户名保存
	public void setUserCode(String code) { put("user_code_" + getUserName(), code); }
	public String getUserCode(String account) { return get("user_code_" + account); }
	/**
	 * Unlike getUserCode, this falls back to the user name itself: getLoginAccount("tv01") returns
	 * "tv01" until a code is saved for that user.
	 */
	public String getLoginAccount(String userName) { return sp.getString("user_code_" + userName, userName); }

	// 密码 (编码后保存)
	public void setUserPassword(String encoded) { put("password", encoded); }
	public void setSavedPassword(String encoded) { setUserPassword(encoded); }
	public void setEncodedPassword(String encoded) { setUserPassword(encoded); }
	public void setPassword(String encoded) { setUserPassword(encoded); }
	public void savePassword(String encoded) { setUserPassword(encoded); }
	public String getEncodedPassword() { return get("password"); }
	public String getLoginPassword() { return getEncodedPassword(); }
	public String getPassword() { return getEncodedPassword(); }
	public String getParentalControlPassword() { return getEncodedPassword(); } // the login password, changed under parental control

	// 登录状态
	public void setLoggedIn(boolean b) { put("logged_in", b); }
	public void setLoginFlag(boolean b) { setLoggedIn(b); }
	public boolean isLoggedIn() { return is("logged_in", false); }
	public boolean isLogin() { return isLoggedIn(); }
	public void setAutoLogin(boolean b) { put("auto_login", b); }
	public boolean isAutoLogin() { return is("auto_login", false); }
	public void setPasswordSaved(boolean b) { put("password_saved", b); }
	public void setRememberPassword(boolean b) { setPasswordSaved(b); }
	public boolean isPasswordSaved() { return is("password_saved", false); }
	public void setPasswordError(boolean b) { put("password_error", b); }
	public boolean isPasswordError() { return is("password_error", false); }
	/**
	 * Turns the password-error flag into "1" or "0" for callers that expect a string.
	 */
	public String getLoginFailed() { return isPasswordError() ? "1" : "0"; }
	public void setLoginResult(String result) { put("login_result", result); }
	/**
	 * True only when the stored login result is exactly "0". A result that was never set reads as
	 * empty and gives false.
	 */
	public boolean isLoginEntrance() { return "0".equals(get("login_result")); }
	/**
	 * No method in this class writes password_changed, so through this class it reads false.
	 */
	public boolean isPasswordChanged() { return is("password_changed", false); }
	public void setNeedRelogin(boolean b) { put("need_relogin", b); }
	public void setRealUserLogin(boolean b) { put("real_user_login", b); }
	public void setSessionActive(boolean b) { put("session_active", b); }
	public void setAccessToken(String token) { put("access_token", token); }
	public void setLoginToken(String token) { setAccessToken(token); }
	public void setProfileId(String id) { put("profile_id", id); }
	public String getUserType() { return get("user_type"); }
	/**
	 * Uses the same key as setUserCode, so it returns the code saved for whichever user is stored
	 * under user_name.
	 */
	public String getBindUserId() { return get("user_code_" + getUserName()); }

	// 服务器地址与会话
	public void setServerAddress(String address) { put("server_address", address); }
	/**
	 * Returns the address saved by setServerAddress. The external and platform EPG domain getters
	 * return this same value.
	 */
	public String getEpgAddress() { return get("server_address"); }
	public String getExternalEpgDomain() { return getEpgAddress(); }
	public String getPlatformEpgDomain() { return getEpgAddress(); }
	public void setSessionId(String id) { put("session_id", id); }
	public String getSessionId() { return get("session_id"); }
	public String getExternalSessionId() { return getSessionId(); }
	public String getPlatformJSessionId() { return getSessionId(); }
	/**
	 * Unlike get, these two getters default to "0" when the key is unset.
	 */
	public String getUseExternalNet() { return sp.getString("use_external_net", "0"); }
	public String getPlatformFlag() { return sp.getString("platform_flag", "0"); }
	public void setStypeUrl(String url) { put("stype_url", url); }
	public void setUpgradePage(String page) { put("upgrade_page", page); }
	public String getUpgradePage() { return get("upgrade_page"); }
	public void setVersionOptionUpdate(boolean b) { put("version_option_update", b); }
	public void setLevelValue(String level) { put("log_level", level); }
	public String getLogLevel() { return get("log_level"); }

	// 应用市场参数
	public void setMarketAccessToken(String v) { put("market_access_token", v); }
	public void setMarketAppId(String v) { put("market_app_id", v); }
	public void setMarketChannelUid(String v) { put("market_channel_uid", v); }
	public void setMarketUrl(String v) { put("market_url", v); }

	// 童锁
	public void setLimitPwd(String pwd) { put("limit_pwd", pwd); }
	public void setLimitPassword(String pwd) { setLimitPwd(pwd); }
	public void setParentalPin(String pwd) { setLimitPwd(pwd); }
	public String getLimitPwd() { return get("limit_pwd"); }
	public String getParentalPin() { return getLimitPwd(); }
	/**
	 * Stored as an int and read back by getUserLevel, which gives 0 when the key is unset.
	 */
	public void setLimitLevel(int level) { sp.edit().putInt("limit_level", level).apply(); }
	public void setUserLevel(int level) { setLimitLevel(level); }
	public int getUserLevel() { return sp.getInt("limit_level", 0); }
	public int getParentalControlLevel() { return getUserLevel(); }
	/**
	 * Returns the stored parental PIN.
	 */
	public String getLevelRequestValue() { return getLimitPwd(); }
	public void setLimitSwitch(boolean b) { put("limit_switch", b); }
	public void setParentalEnabled(boolean b) { setLimitSwitch(b); }
	public void setSwitchEnabled(boolean b) { setLimitSwitch(b); }
	public void setLocked(boolean b) { setLimitSwitch(b); }
	public boolean isAscendingOrder() { return is("ascending_order", true); }

	// 首次启动、引导
	public void setFirstLaunch(boolean b) { put("first_launch", b); }
	/**
	 * Defaults to true, so a fresh install counts as a first launch until setFirstLaunch(false) is
	 * called.
	 */
	public boolean isFirstLaunch() { return is("first_launch", true); }
	public void setLauncherShown(boolean b) { put("launcher_shown", b); }
	/**
	 * Stores the inverse: marking the guide as shown writes show_guide false, so isGuideNeeded
	 * then returns false. setShowGuide writes the flag directly.
	 */
	public void setGuideShown(boolean b) { put("show_guide", !b); }
	public void setShowGuide(boolean b) { put("show_guide", b); }
	public boolean isGuideNeeded() { return is("show_guide", true); }

	// 其他设置
	public boolean isPushEnabled() { return is("push_enabled", true); }
	public boolean isFavoriteEnabled() { return is("favorite_enabled", true); }
	/**
	 * Follows the logged-in flag only.
	 */
	public boolean isAvailable() { return isLoggedIn(); }
	public void setSearchHistory(String history) { put("search_history", history); }
	public String getSearchHistory() { return get("search_history"); }

	// DLNA 设备
	public void saveSelectedStbUdn(String udn) { put("stb_udn", udn); }
	public void setConnectedUdn(String udn) { saveSelectedStbUdn(udn); }
	/**
	 * Empty when no device has been saved.
	 */
	public String getSavedDeviceUdn() { return get("stb_udn"); }
	public String getSavedDeviceId() { return getSavedDeviceUdn(); }
	public void updateName(String name) { put("device_name", name); }
	public String getName() { return get("device_name"); }
	public String getDeviceName() { return getName(); }
}
