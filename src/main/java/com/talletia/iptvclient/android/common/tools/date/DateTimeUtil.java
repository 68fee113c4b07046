/*
 * Passes prevue time parsing to DateParser.parseDate and adds no format or null handling of its
 * own.
 */
package com.talletia.iptvclient.android.common.tools.date;

import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.Date;

/**
 * 节目单时间解析
 */
public class DateTimeUtil {

	public static Date parseDate(String time) {
		return DateParser.parseDate(time);
	}
}
