/*
 * Covers the VoD side end to end: list paging, programme and series detail, episode lists,
 * multi-definition play URLs fetched as playlists, product content, keyword search, star rating
 * and errors for an unknown programme. Callbacks fill the shared slots r. answer() waits for the
 * code, requires "0", clears r[0] and parses the whole body, so chained calls need no manual
 * resets. setUp logs the second test user in and keeps the returned port for the search manager.
 */
package com.talletia.androidsdk.service.vod;

import static com.talletia.androidsdk.service.channel.EpgServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.androidsdk.service.channel.EpgServer;
import com.talletia.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.androidsdk.service.search.SDKSearchMgr;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

// VoD lists, details, series, play URLs and search against the server stand-in
@RunWith(RobolectricTestRunner.class)
public class SDKVodMgrTest {
	final String[] r = new String[3];
	/**
	 * The port returned by EpgServer.login; only the search test uses it.
	 */
	int port;

	@Before
	public void setUp() throws Exception {
		port = EpgServer.login("bob@example.com", "bob-secret");
	}

	/**
	 * Returns the whole body rather than just "data", because some checks read top-level keys such
	 * as totalcount or contentname.
	 */
	private JSONObject answer() throws Exception {
		await(() -> r[0] != null);
		assertEquals(r[1], "0", r[0]);
		r[0] = null;
		return new JSONObject(r[2]);
	}

	private static HashMap<String, String> params(String... kv) {
		HashMap<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
		return p;
	}

	@Test
	public void vodListPagesAndSeriesDetailHasEpisodesWithPlayUrls() throws Exception {
		SDKVodMgr vod = new SDKVodMgr();
		vod.getVodList(params("columncode", "02", "pageno", "7", "numperpage", "3"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONObject page = answer();
		// With 20 items at 3 per page, (7 - 1) * 3 = 18 items come before page 7, which leaves 2
		// on it.
		assertEquals("20", page.getString("totalcount"));
		assertEquals(2, page.getJSONArray("data").length());

		vod.getVodDetailWithUrl(params("programcode", "s001"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		assertEquals("14", answer().getJSONArray("data").getJSONObject(0).getString("programtype"));
		vod.getSeriesChildlList(params("seriesprogramcode", "s001"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONArray episodes = answer().getJSONArray("data");
		assertEquals(4, episodes.length());
		assertEquals("White Out", episodes.getJSONObject(1).getString("programname"));

		new SDKPlayMgr().getMultiDefinitionUrl(params("programcode", episodes.getJSONObject(1).getString("programcode"),
				"seriesprogramcode", "s001", "programtype", "10"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONArray urls = answer().getJSONArray("data");
		// The three definitions are listed in the order given by the comment.
		assertEquals(3, urls.length()); // SD, SD-H, HD
		// The first URL must be a finished VoD playlist with 10-second segments and a closing
		// #EXT-X-ENDLIST.
		try (InputStream in = new URL(urls.getJSONObject(0).getString("playurl")).openStream()) {
			String m3u8 = new String(in.readAllBytes(), "UTF-8");
			assertTrue(m3u8.contains("#EXTINF:10.0,") && m3u8.endsWith("#EXT-X-ENDLIST\n"));
		}
	}

	@Test
	public void productContentIsOneEntryPerProduct() throws Exception {
		// Product codes are joined with ';'. The body is a top-level array with one entry per
		// product, each holding its own data array. It is therefore parsed directly instead of
		// through answer(), and the code is not checked.
		new SDKVodMgr4CELLC().getProductContent(params("productcode", "p100;p200", "pageno", "1", "numperpage", "6"),
				(c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		await(() -> r[0] != null);
		JSONArray products = new JSONArray(r[2]);
		assertEquals(2, products.length());
		assertEquals(3, products.getJSONObject(1).getJSONArray("data").length());
	}

	@Test
	public void searchFindsByKeywordAndAMissFindsNone() throws Exception {
		SDKSearchMgr search = new SDKSearchMgr();
		// This manager is pointed at the server explicitly, as host:port on the loopback address.
		search.setServerDomain("127.0.0.1:" + port);
		search.searchProgramList(params("condition", "harbour", "pageno", "1", "numperpage", "10", "tags", "x"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		// Matches come back as one array per field (contentname, contentcode) rather than as
		// objects.
		JSONArray found = answer().getJSONArray("contentname");
		assertEquals(2, found.length());
		assertEquals("Harbour Lights", found.getString(1));
		// No paging parameters are sent here; a miss still answers code 0 with an empty array.
		search.searchProgramList(params("condition", "no such title"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		assertEquals(0, answer().getJSONArray("contentcode").length());
	}

	@Test
	public void starRatingIsCountedAndOutOfRangeRefused() throws Exception {
		// The rating callback's code is turned into a string with String.valueOf. A rating of 11
		// is refused, while 7 below is accepted.
		new SDKCommunityMgr().doStarRating(params("contentcode", "m004", "starrating", "11"), (c, m) -> r[0] = String.valueOf(c));
		await(() -> r[0] != null);
		assertEquals("70118005", r[0]);
		r[0] = null;
		new SDKCommunityMgr().doStarRating(params("contentcode", "m004", "starrating", "7"), (c, m) -> r[0] = String.valueOf(c));
		await(() -> r[0] != null);
		assertEquals("0", r[0]);
		r[0] = null;
		new SDKVodMgr().getVodDetailWithUrl(params("programcode", "m004"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		// The detail then reports star level 7, the only rating given.
		assertEquals("7", answer().getJSONArray("data").getJSONObject(0).getString("starlevel"));
	}

	@Test
	public void unknownProgrammeIsAnError() throws Exception {
		// For the unknown programme the snap-play call reports -1, while the detail call below
		// gets a server error code.
		new SDKPlayMgr().querySnapPlayURL("m999", "1", 0, null, (c, m, url) -> { r[0] = c; r[2] = url; });
		await(() -> r[0] != null);
		assertEquals("-1", r[0]);
		r[0] = null;
		new SDKVodMgr().getVodDetailWithUrl(params("programcode", "m999"), (c, m, d) -> { r[0] = c; });
		await(() -> r[0] != null);
		assertEquals("70118004", r[0]);
	}
}
