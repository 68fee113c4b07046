/*
 * Loads key/value settings into a static Properties. The bundled asset is read first, and then a
 * saved copy in the app files directory overrides matching keys. The finished set replaces the old
 * one in a single volatile write, so readers see either the old set or the new one. save writes
 * raw text to a given file. Every getter without a default returns an empty string for a missing
 * key.
 */
package com.talletia.iptvclient.android.common.tools.config;

import android.content.Context;

import com.talletia.androidsdk.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;
import java.util.Set;

/**
 * 读取客户端配置 config.properties (key=value)：assets 下随包的配置，其上是配置页/配置窗口保存在应用文件目录下的同名文件
 */
public class ConfigReader {

	private static final String TAG = "ConfigReader";
	public static final String CONFIG_FILE = "config.properties";
	private static volatile Properties props = new Properties();

	public static void init(Context context) {
		Properties loaded = new Properties();
		InputStream is = null;
		try {
			is = context.getAssets().open(CONFIG_FILE);
			// The asset is loaded as a byte stream, which Properties reads as ISO-8859-1, while
			// the saved file is read as UTF-8.
			loaded.load(is);
			// Closing here lets the same variable hold the second stream for the finally block.
			is.close();
			File saved = new File(context.getFilesDir(), CONFIG_FILE);
			if (saved.exists()) {
				is = new FileInputStream(saved);
				loaded.load(new InputStreamReader(is, "UTF-8"));
			}
		} catch (IOException e) {
			// Keys loaded before the error are still installed. A missing asset also means the
			// saved file is never read.
			Logger.error(TAG, "load " + CONFIG_FILE + " failed: " + e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		// Assigning a fully built set at the end keeps readers from ever seeing a half-loaded one.
		props = loaded;
	}

	/** 保存配置文本到文件 (应用文件目录下的 config.properties)，下次 init 时读在随包配置之上 */
	public static boolean save(File file, String content) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Replaces the whole file; content must not be null.
			out.write(content.getBytes(Charset.forName("UTF-8")));
			return true;
		} catch (IOException e) {
			Logger.error(TAG, "write " + file + " failed: " + e.getMessage());
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static Set<String> keys() {
		return props.stringPropertyNames();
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
