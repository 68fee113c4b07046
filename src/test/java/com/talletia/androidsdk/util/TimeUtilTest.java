/*
 * Checks that TimeUtil.parseDate reads the dotted server format down to the second, and that it
 * returns null, not an exception, for other layouts.
 */
package com.talletia.androidsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talletia.androidsdk.util.date.DateFormatUtil;

import org.junit.Test;

public class TimeUtilTest {

	@Test
	public void parsesServerTimeStrings() {
		// programme and expiry times come from the server as yyyy.MM.dd HH:mm:ss
		java.util.Date begin = TimeUtil.parseDate("2026.12.11 20:05:00");
		assertEquals("20:05", DateFormatUtil.format(begin, "HH:mm"));
		assertEquals("20261211200500", DateFormatUtil.format(begin, "yyyyMMddHHmmss"));
	}

	@Test
	public void otherFormatsAreNotServerTimes() {
		// The same time with dashes instead of dots is not accepted.
		assertNull(TimeUtil.parseDate("2026-12-11 20:05:00"));
	}
}
