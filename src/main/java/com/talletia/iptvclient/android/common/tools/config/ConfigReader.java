package com.talletia.iptvclient.android.common.tools.config;

import android.content.Context;

import com.talletia.androidsdk.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets 下的客户端配置文件 config.properties (key=value)
 */
public class ConfigReader {

	private static final String TAG = "ConfigReader";
	private static final String CONFIG_FILE = "config.properties";
	private static final Properties props = new Properties();

	public static void init(Context context) {
		InputStream is = null;
		try {
			is = context.getAssets().open(CONFIG_FILE);
			props.load(is);
		} catch (IOException e) {
			Logger.error(TAG, "load " + CONFIG_FILE + " failed: " + e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static String getValue(String key, String defaultValue) {
		return props.getProperty(key, defaultValue);
	}

	public static String getValue(String key) {
		return getValue(key, "");
	}

	public static String read(String key) {
		return getValue(key);
	}

	public static String readString(String key) {
		return getValue(key);
	}
}
