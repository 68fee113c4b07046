/*
 * Sets the log level to WARNING through AppContext, then writes one message at each level and
 * checks with ShadowLog that only the warning and the error reach the log for tag T.
 */
package com.talletia.androidsdk.log;

import static org.junit.Assert.assertEquals;

import com.talletia.androidsdk.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Test
	public void levelSetThroughAppContextFiltersLowerLevels() {
		AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_WARNING);
		Logger.debug("T", "hidden");
		Logger.info("T", "hidden");
		Logger.warn("T", "shown");
		Logger.error("T", "shown");
		assertEquals(2, ShadowLog.getLogsForTag("T").size());
	}
}
