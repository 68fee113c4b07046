/*
 * Parses and formats the time strings used by program guides and order records on top of DateUtil.
 * Most entry points are aliases that end in parse(time, pattern), which maps a null string to a
 * null date. Helpers that depend on a parse either fall back to a default value on failure or, in
 * getTimeDifference, require both strings to parse.
 */
package com.talletia.iptvclient.android.common.tools.time;

import android.content.Context;
import android.text.format.DateFormat;

import com.talletia.androidsdk.util.DateUtil;

import java.util.Date;

/**
 * 节目单、订购等时间串的解析与格式化 (服务器格式 yyyy.MM.dd HH:mm:ss)
 */
public class DateParser {

	/** 订购记录的时间格式 */
	private static final String ORDER_FORMAT = "dd/MM/yyyy HH:mm";

	public static Date parse(String time, String pattern) {
		// Null input short-circuits to null; otherwise the result depends entirely on
		// DateUtil.parse.
		return time == null ? null : DateUtil.parse(time, pattern);
	}

	public static Date parse(String time) {
		return parse(time, DateUtil.SERVER_FORMAT);
	}

	public static Date parseDate(String time, String pattern) {
		return parse(time, pattern);
	}

	public static Date parseDate(String time) {
		return parse(time);
	}

	public static Date parseDateTime(String time) {
		return parse(time);
	}

	public static Date toDate(String time) {
		return parse(time);
	}

	public static String formatDate(Date date, String pattern) {
		return DateUtil.format(date, pattern);
	}

	/** 节目单日期页签: yyyy-MM-dd -> 星期 日/月 */
	public static String formatDate(Context context, String day) {
		Date date = parse(day, "yyyy-MM-dd");
		// When the day cannot be parsed, the caller gets the original string back unchanged.
		return date == null ? day : DateFormat.format("EEE dd/MM", date).toString();
	}

	/** 可按字符串比较的时间: yyyyMMddHHmmss */
	public static String formatTime(String time) {
		return DateUtil.format(parse(time), "yyyyMMddHHmmss");
	}

	/** 时长 (如 HH:mm:ss) 换算为分钟 */
	public static String formatDuration(String duration, String pattern) {
		// The length must equal the pattern's length; for example, "01:30:00" and "HH:mm:ss" are
		// both 8 characters long.
		if (duration == null || duration.length() != pattern.length()) {
			return "";
		}
		String[] parts = duration.split(":");
		int minutes = 0;
		// The last field is skipped, so "01:30:00" becomes 1, then 1*60+30 = 90, giving "90".
		// Seconds are dropped, and a non-numeric field throws NumberFormatException.
		for (int i = 0; i < parts.length - 1; i++) {
			minutes = minutes * 60 + Integer.parseInt(parts[i].trim());
		}
		return String.valueOf(minutes);
	}

	public static String parseDuration(String duration, String pattern) {
		return formatDuration(duration, pattern);
	}

	/** 订购时间 dd/MM/yyyy HH:mm[:ss] 所在月份 MM/yyyy */
	public static String getYearMonth(String time) {
		Date date = parse(time, ORDER_FORMAT);
		return date == null ? "" : DateUtil.format(date, "MM/yyyy");
	}

	/** 订购时间 dd/MM/yyyy HH:mm 的毫秒数 */
	public static String toMillisString(String time) {
		Date date = parse(time, ORDER_FORMAT);
		// Unparsable or null input yields "0" rather than null.
		return date == null ? "0" : String.valueOf(date.getTime());
	}

	/** end - start, unit 1 为秒, 否则为毫秒 */
	public static long getTimeDifference(String start, String end, String pattern, int unit) {
		// Both strings must parse with the pattern. Example: a difference of 90,500 ms returns 90
		// when unit is 1 and 90500 otherwise.
		long diff = parse(end, pattern).getTime() - parse(start, pattern).getTime();
		return unit == 1 ? diff / 1000 : diff;
	}
}
