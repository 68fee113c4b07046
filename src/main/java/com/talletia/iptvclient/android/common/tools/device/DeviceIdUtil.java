/*
 * All three getters return the system ANDROID_ID.
 */
package com.talletia.iptvclient.android.common.tools.device;

import android.content.Context;
import android.provider.Settings;

/**
 * 终端标识：使用系统的 ANDROID_ID
 */
public class DeviceIdUtil {

	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id is turned into an empty string, so callers never receive null.
		return id == null ? "" : id;
	}

	public static String getDeviceId(Context context) {
		return getAndroidId(context);
	}

	public static String getClientId(Context context) {
		return getAndroidId(context);
	}
}
