/*
 * Holds one public static mutable flag, which is false until some caller sets it true.
 */
package com.talletia.androidsdk.license;

/**
 * 许可证状态：未获得有效许可，消息推送客户端不会启动
 */
public class LicenseManager {
	public static boolean valid = false;
}
