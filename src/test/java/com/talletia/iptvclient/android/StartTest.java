package com.talletia.iptvclient.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Uses the same shadows as the other launcher tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class StartTest {
	// the first VoD of the server stand-in's content.json
	private static final String VOD = "The Silent Harbour";

	/** From the launcher: the guest logs in against the server stand-in, and the home screen shows the server's VoDs */
	@Test
	public void launcherLogsInAndOpensTheHomeScreenWithTheServersVods() throws Exception {
		// Stops once the screen lists the VoD, or after 60 s.
		Activity shown = StartRunner.run(true, 60, a -> StartRunner.screen(a).contains(VOD));
		assertTrue(String.valueOf(shown), shown instanceof MainActivityNew);
		// Checks the returned Activity's own screen, not just that the loop stopped.
		assertTrue(StartRunner.screen(shown).contains(VOD));
	}
}
