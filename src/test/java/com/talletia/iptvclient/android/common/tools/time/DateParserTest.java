/*
 * Checks DateParser on server programme times in the "yyyy.MM.dd HH:mm:ss" form, on durations, and
 * on order times in day/month/year form, including the empty or zero results for input it cannot
 * parse.
 */
package com.talletia.iptvclient.android.common.tools.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateParserTest {

	@Test
	public void programmeTimesFromTheServer() {
		assertEquals("20:05", DateParser.formatDate(DateParser.parse("2026.12.11 20:05:00"), "HH:mm"));
		assertEquals("20261211200500", DateParser.formatTime("2026.12.11 20:05:00"));
		// The slash form is not accepted here and gives null.
		assertNull(DateParser.parseDate("11/12/2026 20:05"));
	}

	@Test
	public void durationsAndOrderTimes() {
		// One hour thirty gives 90 minutes; a bare number that does not match the pattern gives
		// "".
		assertEquals("90", DateParser.formatDuration("01:30:00", "HH:mm:ss"));
		assertEquals("", DateParser.formatDuration("90", "HH:mm:ss"));
		assertEquals("12/2026", DateParser.getYearMonth("11/12/2026 20:05:00"));
		// Two hours apart gives 7200, so the difference is in seconds.
		assertEquals(7200, DateParser.getTimeDifference("11/12/2026 18:00", "11/12/2026 20:00", "dd/MM/yyyy HH:mm", 1));
		assertEquals("0", DateParser.toMillisString("bad"));
	}
}
