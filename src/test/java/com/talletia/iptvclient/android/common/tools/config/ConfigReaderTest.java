/*
 * Initialises ConfigReader from the application and checks that a shipped key resolves, that a
 * stored value beats the caller's default, and that a missing key yields the default or, through
 * read, an empty string.
 */
package com.talletia.iptvclient.android.common.tools.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {

	@Test
	public void readsShippedConfigAndFallsBackToDefaults() {
		// init has to come before any lookup.
		ConfigReader.init(RuntimeEnvironment.getApplication());
		assertTrue(ConfigReader.getValue("HomePage").startsWith("http://127.0.0.1:"));
		assertEquals("127.0.0.1", ConfigReader.getValue("Upgrade_Server_Host", "10.47.202.139"));
		assertEquals("0", ConfigReader.getValue("NoSuchKey", "0"));
		assertEquals("", ConfigReader.read("NoSuchKey"));
	}
}
