/*
 * Static store for the screen size and battery level, which other code sets and reads, plus the
 * path of the app's files directory. Values stay 0 until the setters run, and the display getters
 * return the same stored screen size.
 */
package com.talletia.androidsdk.common.device;

import android.content.Context;

import com.talletia.androidsdk.AppContext;

/**
 * 设备屏幕、电量与存储路径
 */
public class DeviceInfo {
	private static int sScreenWidth;
	private static int sScreenHeight;
	private static int sBatteryLevel;

	public static void setScreenSize(int width, int height) {
		sScreenWidth = width;
		sScreenHeight = height;
	}

	public static int getScreenWidth() {
		return sScreenWidth;
	}

	public static int getScreenHeight() {
		return sScreenHeight;
	}

	public static int getDisplayWidth() {
		return sScreenWidth;
	}

	public static int getDisplayHeight() {
		return sScreenHeight;
	}

	public static void setBatteryLevel(int level) {
		sBatteryLevel = level;
	}

	public static int getBatteryLevel() {
		return sBatteryLevel;
	}

	/** 应用私有文件目录, 以/结尾 */
	public static String getStoragePath() {
		// Needs AppContext.init to have run first, since the context comes from it.
		Context ctx = AppContext.getContext();
		return ctx.getFilesDir().getAbsolutePath() + "/";
	}
}
