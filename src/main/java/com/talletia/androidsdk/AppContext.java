/*
 * Keeps the process-wide Android context and the EPG charset in static fields that init fills and
 * every getter reads. init must run before any getter, because until then each getter returns
 * null, and getApplication casts the stored context to Application.
 */
package com.talletia.androidsdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.talletia.androidsdk.log.Logger;

/**
 * SDK全局上下文
 */
public class AppContext {

	private static Context sContext;
	private static String sEpgCharset;

	/**
	 * @param epgCharset EPG返回内容的字符集, 为空时按响应头
	 */
	public static void init(Context context, String epgCharset) {
		// The application context is preferred so the static field does not hold an activity; the
		// given context is used only when getApplicationContext returns null.
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		sEpgCharset = epgCharset;
	}

	public static Context getContext() {
		return sContext;
	}

	public static Context get() {
		return sContext;
	}

	public static Context getInstance() {
		return sContext;
	}

	public static Application getApplication() {
		return (Application) sContext;
	}

	public static String getEpgCharset() {
		return sEpgCharset;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void setLogLevel(Logger.LogLevel level) {
		Logger.setLogLevel(level);
	}
}
