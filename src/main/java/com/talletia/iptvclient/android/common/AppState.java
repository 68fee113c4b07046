/*
 * Answers whether the app is in the foreground by delegating to the started-activity count in
 * ActivityLifecycleListener.
 */
package com.talletia.iptvclient.android.common;

/**
 * 应用是否处于前台
 */
public class AppState {

	public static boolean isActive() {
		return ActivityLifecycleListener.isAppForeground();
	}
}
