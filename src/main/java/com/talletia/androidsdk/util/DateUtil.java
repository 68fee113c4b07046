/*
 * Static date helpers. Every now-style method reads the device clock through getCurrentDate.
 * format and parse use a fresh SimpleDateFormat in Locale.US, and add goes through Calendar.
 */
package com.talletia.androidsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具, 服务器时间串格式为 yyyy.MM.dd HH:mm:ss
 */
public class DateUtil {

	public static final String SERVER_FORMAT = "yyyy.MM.dd HH:mm:ss";

	public static Date getCurrentDate() {
		return new Date();
	}

	public static Date now() {
		return getCurrentDate();
	}

	public static Date getNow() {
		return getCurrentDate();
	}

	public static Date getCurrentTime() {
		return getCurrentDate();
	}

	/**
	 * Despite the name, this returns device time like the other now-style methods.
	 */
	public static Date getServerDate() {
		return getCurrentDate();
	}

	public static String format(Date date, String pattern) {
		// A null date gives "" instead of throwing. A new formatter is built on each call because
		// SimpleDateFormat is not thread-safe, and Locale.US keeps the output independent of the
		// device locale.
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	public static Date parse(String str, String pattern) {
		try {
			// Text that does not match the pattern gives null, so callers must check the result.
			return new SimpleDateFormat(pattern, Locale.US).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date add(Date date, int field, int amount) {
		// Calendar carries overflow into the larger fields, so adding one day to the 31st of a
		// month gives the 1st of the next month.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, amount);
		return c.getTime();
	}
}
