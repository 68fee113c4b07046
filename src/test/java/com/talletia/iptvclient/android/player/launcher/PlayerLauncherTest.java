/*
 * Logs alice in, then asks a PlayerLauncher with adverts off and authorisation on to play
 * programme code m003, and checks that playback starts and that authid 1 is written back into the
 * bundle.
 */
package com.talletia.iptvclient.android.player.launcher;

import static com.talletia.androidsdk.service.ServerLogin.await;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.talletia.androidsdk.service.ServerLogin;
import com.talletia.iptvclient.android.player.model.PlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// the play authorisation asked for by setAuthRequired, against the server stand-in
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncherTest {

	@Test
	public void unorderedContentOpensThePlayerWithTheOrderHint() throws Exception {
		// The login must report "0"; the launch below is made after it.
		assertEquals("0", ServerLogin.login("alice@example.com", "alice2024"));
		final PlayerLauncher launcher = new PlayerLauncher();
		launcher.setAdvertiseEnabled(false);
		launcher.setAuthRequired(true);
		Bundle bundle = new Bundle();
		bundle.putString("programcode", "m003");
		launcher.playContent(1, new PlayInfo(), bundle);
		// await returns once the launcher's playing flag becomes true.
		await(() -> launcher.playing);
		// authid is read from the same Bundle object handed to playContent, so the launcher must
		// write its result into that instance.
		assertEquals(1, bundle.getInt("authid"));
	}
}
