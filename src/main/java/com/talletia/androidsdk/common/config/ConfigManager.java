/*
 * Looks up a configuration value first through ConfigReader and then in the session's portal
 * properties. It returns an empty string when neither has the key.
 */
package com.talletia.androidsdk.common.config;

import com.talletia.androidsdk.login.SessionStore;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;

/**
 * SDK侧读取应用配置(assets配置文件, 由ConfigReader加载); 没有时取登录后平台下发的门户属性
 */
public class ConfigManager {

	public static String getValue(String key) {
		String value = ConfigReader.getValue(key, null);
		if (value == null && SessionStore.getProperties() != null)
			value = SessionStore.getProperties().getProperty(key);
		// A missing key and a key with an empty value both come back as "".
		return value == null ? "" : value;
	}
}
