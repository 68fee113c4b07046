/*
 * Adds formatDate, an alias of DateUtil.format, so a null date gives an empty string.
 */
package com.talletia.androidsdk.util.date;

import com.talletia.androidsdk.util.DateUtil;

import java.util.Date;

public class DateFormatUtil extends DateUtil {

	public static String formatDate(Date date, String pattern) {
		return format(date, pattern);
	}
}
