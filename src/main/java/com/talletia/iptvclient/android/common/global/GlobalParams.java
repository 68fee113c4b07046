/*
 * Keeps post-login session values in static fields that start empty and have setters here, plus a
 * shared counter.
 */
package com.talletia.iptvclient.android.common.global;

/**
 * 登录后的全局参数 (EPG 会话、域名、框架地址)
 */
public class GlobalParams {

	private static String jsessionId = "";
	private static String frameUrl = "";
	private static String epgDomain = "";
	private static String iemg = "";
	private static int selfAddValue = 0;

	public static void setJsessionId(String value) {
		jsessionId = value;
	}

	public static void setFrameUrl(String value) {
		frameUrl = value;
	}

	public static void setEpgDomain(String value) {
		epgDomain = value;
	}

	public static void setIemg(String value) {
		iemg = value;
	}

	/** 自增序号，每次取值加一 */
	public static synchronized int getSelfAddValue() {
		// Increments before returning under the class lock, so the first call returns 1 and
		// concurrent callers never get the same value.
		return ++selfAddValue;
	}
}
