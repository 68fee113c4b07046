package com.talletia.iptvclient.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRunner.PlainWallpaperManager.class)
public class StartTest {
	// the first VoD of the server stand-in's content.json
	private static final String VOD = "The Silent Harbour";

	/** From the launcher: the guest logs in against the server stand-in, and the home screen shows the server's VoDs */
	@Test
	public void launcherLogsInAndOpensTheHomeScreenWithTheServersVods() throws Exception {
		Activity shown = StartRunner.run(true, 60, a -> shows(a.getWindow().getDecorView(), VOD));
		assertTrue(String.valueOf(shown), shown instanceof MainActivityNew);
		assertTrue(shows(shown.getWindow().getDecorView(), VOD));
	}

	private static boolean shows(View v, String text) {
		if (!v.isShown()) return false;
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return false;
	}
}
