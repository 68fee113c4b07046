/*
 * Plays a three-segment HLS playlist with SdkPlayer, served by an HTTP server on a free loopback
 * port, and checks its states, progress, position and errors. The listener set in setUp records
 * every state, each progress time and the last error code, and the tests assert on these lists.
 * Opening finishes off the main thread, so each test sleeps and drains the main looper until the
 * awaited state or error appears. Timed playback follows Robolectric's main-looper clock, which
 * makes positions exact.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkPlayerTest {
	/**
	 * Three segments of 10 seconds each, so the expected duration is 3 × 10 s = 30000 ms.
	 */
	private static final String PLAYLIST = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\na.ts\n#EXTINF:10.0,\nb.ts\n"
			+ "#EXTINF:10.0,\nc.ts\n#EXT-X-ENDLIST\n";

	private HttpServer server;
	private SdkPlayer player;
	private final List<Integer> states = new ArrayList<Integer>();
	private final List<Long> progress = new ArrayList<Long>();
	private String error;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, and url() reads it back from the server.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/vod/", exchange -> {
			byte[] body = PLAYLIST.getBytes("UTF-8");
			// Only paths ending in .m3u8 get status 200; "/vod/missing.ts" gets 404, which the
			// player reports as an error.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith(".m3u8") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		player = new SdkPlayer(RuntimeEnvironment.getApplication());
		// The player's textureView is set directly and given a SurfaceTexture before anything is
		// opened.
		player.textureView = new TextureView(RuntimeEnvironment.getApplication());
		player.textureView.setSurfaceTexture(new SurfaceTexture(0));
		player.setPlayerListener(new MediaPlayerControl.PlayerStateListener() {
			public void onStatusChanged(int state) {
				states.add(state);
			}

			public void onProgress(long playTime) {
				progress.add(playTime);
			}

			public void onError(String code, String text) {
				error = code;
			}
		});
	}

	@After
	public void tearDown() {
		player.release();
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void playsVodFromServerToCompletion() throws Exception {
		player.open(url("/vod/movie.m3u8"));
		// Polls for at most 500 × 10 ms, about 5 s, and drains the main looper each time so that
		// callbacks posted to it reach the listener.
		for (int i = 0; i < 500 && !states.contains(2); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Integer.valueOf(2), states.get(states.size() - 1));
		assertEquals(30000L, player.getDuration());

		player.start();
		// Five simulated seconds of playback leave the position at exactly 5000 ms, and the
		// progress reported so far at 4000 ms or more.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(3, player.getState());
		assertTrue(progress.get(progress.size() - 1) >= 4000L);
		assertEquals(5000L, player.getPosition());

		player.seekTo(20000L);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20000L, player.getPosition());
		// A seek is expected to report both state 10 and state 11.
		assertTrue(states.contains(10) && states.contains(11));

		player.pause();
		// Thirty paused seconds must not move the position from 20000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(20000L, player.getPosition());
		player.resume();
		// Ten more seconds from 20000 ms reach the 30000 ms end, where the state is 5.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(Integer.valueOf(5), states.get(states.size() - 1));
		assertEquals(5, player.getState());
		assertEquals(30000L, player.getPosition());
	}

	@Test
	public void missingStreamReportsError() throws Exception {
		player.open(url("/vod/missing.ts"));
		for (int i = 0; i < 500 && error == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("-1", error);
		assertEquals(-1, player.getState());
	}

	@Test
	public void openFinishedWhileSuspendedIsReportedOnResume() throws Exception {
		player.open(url("/vod/movie.m3u8"));
		shadowOf(Looper.getMainLooper()).idle();
		player.suspend();
		// Polls the openFinished field because, while suspended, the listener is not told of state
		// 2; it receives that state only after resumeInBackground.
		for (int i = 0; i < 500 && !player.openFinished; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(!states.contains(2));
		player.resumeInBackground();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(2), states.get(states.size() - 1));
		assertEquals(2, player.getState());
	}
}
