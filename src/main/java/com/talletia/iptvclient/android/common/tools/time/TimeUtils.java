/*
 * Thin aliases over DateParser for order times: millisecond strings and time differences.
 */
package com.talletia.iptvclient.android.common.tools.time;

/**
 * 订购时间换算
 */
public class TimeUtils {

	public static String toTimestamp(String time) {
		return DateParser.toMillisString(time);
	}

	public static long getTimeDifference(String start, String end, String pattern, int unit) {
		return DateParser.getTimeDifference(start, end, pattern, unit);
	}
}
