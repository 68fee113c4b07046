/*
 * Adds null-safe parsing of server time text in SERVER_FORMAT.
 */
package com.talletia.androidsdk.util;

import java.util.Date;

public class TimeUtil extends DateUtil {

	/** 解析服务器时间串 */
	public static Date parseDate(String str) {
		return str == null ? null : parse(str, SERVER_FORMAT);
	}
}
