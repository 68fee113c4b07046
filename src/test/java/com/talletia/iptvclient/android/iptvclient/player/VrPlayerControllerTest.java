/*
 * Checks that VrPlayerController, opened with a licence that is refused, reports error code "-2"
 * and ends in state -1.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VrPlayerControllerTest {
	private String error;

	@Test
	public void refusedLicenceStopsPlayback() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		VrPlayerController player = new VrPlayerController(activity, activity);
		player.setPlayerListener(new MediaPlayerControl.PlayerStateListener() {
			public void onStatusChanged(int state) {
			}

			public void onProgress(long playTime) {
			}

			public void onError(String code, String text) {
				error = code;
			}
		});
		// playerReady is set directly so that open goes ahead at once; draining the main looper
		// then delivers the error.
		player.playerReady = true;
		player.open("http://127.0.0.1:1/vod/movie.m3u8");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("-2", error);
		assertEquals(-1, player.getState());
	}
}
