/*
 * Tests the channel and programme-guide managers end to end. Each call hands an SDK manager a
 * parameter map, and its callback copies the code, message and body into the shared array r.
 * data() then polls until a code arrives, requires "0" and returns the body's "data" array. Play
 * URLs from detail replies are fetched over HTTP and checked as HLS playlists: a live one has
 * segments and no end tag, and a catch-up one ends with #EXT-X-ENDLIST. Before each test, setUp
 * logs the test user in through EpgServer.
 */
package com.talletia.androidsdk.service.channel;

import static com.talletia.androidsdk.service.channel.EpgServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

// Channels, guide and live/catch-up play URLs against the server stand-in
@RunWith(RobolectricTestRunner.class)
public class SDKChannelMgrTest {
	/**
	 * Callback slots: [0] is the result code, [1] the message and [2] the JSON body. A non-null
	 * r[0] is the only signal that a reply arrived, so every follow-up call first sets it back to
	 * null.
	 */
	final String[] r = new String[3];

	@Before
	public void setUp() throws Exception {
		EpgServer.login("alice@example.com", "alice2024");
	}

	private JSONArray data() throws Exception {
		await(() -> r[0] != null);
		// The message is the assertion text, so a failing code is reported together with the
		// server's message.
		assertEquals(r[1], "0", r[0]);
		return new JSONObject(r[2]).getJSONArray("data");
	}

	/**
	 * Builds a map from alternating key and value arguments. An odd count throws
	 * ArrayIndexOutOfBoundsException: ("a", "1", "b") reads kv[3] when i is 2.
	 */
	private static HashMap<String, String> params(String... kv) {
		HashMap<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
		return p;
	}

	/**
	 * Reads the whole response as UTF-8; try-with-resources closes the stream even when reading
	 * throws.
	 */
	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void channelsOfAColumnAndALivePlayUrl() throws Exception {
		new SDKChannelMgr().getChannelList(params("columncode", "0102", "pageno", "1", "numperpage", "500"),
				(c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONArray channels = data();
		assertEquals(2, channels.length());
		assertEquals("ch003", channels.getJSONObject(0).getString("channelcode"));

		// Clears the reply flag; without this, data() would return at once with the channel-list
		// reply.
		r[0] = null;
		new SDKChannelMgr().getChannelDetailWithURl(params("channelcode", "ch003"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		String m3u8 = fetch(data().getJSONObject(0).getString("playurl"));
		// A live playlist keeps growing, so it has segments but must not carry #EXT-X-ENDLIST.
		assertTrue(m3u8.startsWith("#EXTM3U") && m3u8.contains("#EXTINF:") && !m3u8.contains("#EXT-X-ENDLIST"));
	}

	@Test
	public void guideOfADayAndACatchUpProgramme() throws Exception {
		// Guide times use the form yyyy.MM.dd HH:mm:ss, so the window covers today from 00:00:00
		// to 23:59:59.
		String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
		new SDKPrevueMgr().getPrevueList(params("channelcode", "ch001", "begintime", day + " 00:00:00", "endtime", day + " 23:59:59",
				"pageno", "1", "numperpage", "100"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONArray guide = data();
		JSONObject first = guide.getJSONObject(0);
		assertEquals(day + " 00:00:00", first.getString("begintime"));
		// Programmes are contiguous: the first ends exactly when the second begins.
		assertEquals(guide.getJSONObject(1).getString("begintime"), first.getString("endtime"));
		assertTrue(guide.getJSONObject(guide.length() - 1).getString("begintime").startsWith(day));

		r[0] = null;
		// The programme code is the channel code, then yesterday's date as yyyyMMdd (now minus
		// 86,400,000 ms), then the suffix 0000. A programme from yesterday yields a closed
		// catch-up playlist.
		new SDKPrevueMgr().getPrevueDetailWithUrl(params("prevuecode", "ch001" + new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L)) + "0000"),
				(c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		assertTrue(fetch(data().getJSONObject(0).getString("playurl")).endsWith("#EXT-X-ENDLIST\n"));
	}

	@Test
	public void unknownChannelFutureProgrammeAndNoServerAreErrors() throws Exception {
		// This callback leaves r[2] untouched; only the error code is checked.
		new SDKChannelMgr().getChannelDetailWithURl(params("channelcode", "nope"), (c, m, d) -> { r[0] = c; r[1] = m; });
		await(() -> r[0] != null);
		assertEquals("70118001", r[0]);

		r[0] = null;
		new SDKPrevueMgr().getCurrentPrevue(params("channelcodes", "ch001"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		// The data array holds one array per requested channel; the first entry of ch001's array
		// gives the code of the programme now on air, and asking for its play URL must fail.
		String playing = data().getJSONArray(0).getJSONObject(0).getString("prevuecode");
		r[0] = null;
		new SDKPrevueMgr().getPrevueDetailWithUrl(params("prevuecode", playing), (c, m, d) -> { r[0] = c; r[1] = m; });
		await(() -> r[0] != null);
		assertEquals("70118003", r[0]);

		r[0] = null;
		// r[2] is preset to a non-null value, so the assertNull below proves that the failure
		// callback passes null data.
		r[2] = "";
		// Port 1 on the loopback address normally has no listener, so the connection fails. The
		// callback must still fire, with a non-zero code.
		EpgRequest.send("127.0.0.1:1", "getcurrentprevue", params(), (c, m, d) -> { r[0] = c; r[2] = d; });
		await(() -> r[0] != null);
		assertTrue(!"0".equals(r[0]));
		assertNull(r[2]);
	}
}
