package com.talletia.androidsdk.common.config;

import com.talletia.iptvclient.android.common.tools.config.ConfigReader;

/**
 * SDK侧读取应用配置(assets配置文件, 由ConfigReader加载)
 */
public class ConfigManager {

	public static String getValue(String key) {
		return ConfigReader.getValue(key);
	}
}
