/*
 * Counts activity start and stop callbacks to tell whether any activity of the app is visible. The
 * count is static, so the static queries read it only once an instance is registered as the
 * application's lifecycle callbacks.
 */
package com.talletia.iptvclient.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计已启动的 Activity 数，判断应用是否在前台
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

	/**
	 * Started minus stopped activities. Starting A and B and then stopping A leaves 1, so the app
	 * still counts as foreground.
	 */
	private static int startedCount = 0;

	public static boolean isAppForeground() {
		return startedCount > 0;
	}

	public static boolean isForeground() {
		return isAppForeground();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		startedCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		startedCount--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
