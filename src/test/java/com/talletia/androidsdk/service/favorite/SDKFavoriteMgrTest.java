/*
 * Checks per-user favourites and bookmarks. A favourite is added, listed by type and deleted,
 * after which the list must be empty; deleting it again and adding the unknown code m999 must each
 * be refused with a specific code. A bookmark's breakpoint is saved and read back together with
 * its series code. Calls run strictly one after another: each waits in code(), which returns the
 * reply code and clears r[0] for the next call.
 */
package com.talletia.androidsdk.service.favorite;

import static com.talletia.androidsdk.service.channel.EpgServer.await;
import static org.junit.Assert.assertEquals;

import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.channel.EpgServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

// Favourites and bookmarks kept per user by the server stand-in
@RunWith(RobolectricTestRunner.class)
public class SDKFavoriteMgrTest {
	final String[] r = new String[3];

	@Before
	public void setUp() throws Exception {
		EpgServer.login("alice@example.com", "alice2024");
	}

	/**
	 * Clears the flag after reading the code; otherwise the next call's await would see this reply
	 * and return too early.
	 */
	private String code() throws Exception {
		await(() -> r[0] != null);
		String c = r[0];
		r[0] = null;
		return c;
	}

	/**
	 * Only valid after a call whose callback fills all three slots; the message serves as the
	 * failure text.
	 */
	private JSONArray list() throws Exception {
		assertEquals(r[1], "0", code());
		return new JSONObject(r[2]).getJSONArray("data");
	}

	private static HashMap<String, String> params(String... kv) {
		HashMap<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
		return p;
	}

	@Test
	public void favouriteAddedIsListedThenDeleted() throws Exception {
		SDKFavoriteMgr fav = new SDKFavoriteMgr();
		fav.doAddFavorite(params("favoritetype", "1", "contentcode", "m003", "columncode", "0201"), (c, m) -> r[0] = c);
		assertEquals("0", code());
		fav.getUserFavoriteList(params("favoritetype", "1"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONArray list = list();
		assertEquals(1, list.length());
		assertEquals("Harbour Lights", list.getJSONObject(0).getString("programname"));

		fav.doDelFavorite(params("favoritetypes", "1", "contentcodes", "m003"), (c, m) -> r[0] = c);
		assertEquals("0", code());
		fav.getUserFavoriteList(params("favoritetype", "1"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		assertEquals(0, list().length());
		// ch m003 is already gone, so a second delete must give a non-zero code instead of 0.
		fav.doDelFavorite(params("favoritetypes", "1", "contentcodes", "m003"), (c, m) -> r[0] = c);
		assertEquals("70118007", code());
		// m999 also serves as the unknown programme in the VoD tests; adding it is refused.
		fav.doAddFavorite(params("favoritetype", "1", "contentcode", "m999"), (c, m) -> r[0] = c);
		assertEquals("70118006", code());
	}

	@Test
	public void bookmarkSavedIsReadBack() throws Exception {
		SDKBookMarkMgr marks = new SDKBookMarkMgr();
		marks.doAddBookMark(params("bookmarktype", "1", "contentcode", "s002e2", "breakpoint", "754"), (c, m) -> r[0] = c);
		assertEquals("0", code());
		marks.getUserBookMarkList(params("bookmarktype", "1"), (c, m, d) -> { r[0] = c; r[1] = m; r[2] = d; });
		JSONObject mark = list().getJSONObject(0);
		assertEquals("754", mark.getString("breakpoint"));
		// The saved episode s002e2 is listed with its series code s002.
		assertEquals("s002", mark.getString("seriesprogramcode"));
	}
}
