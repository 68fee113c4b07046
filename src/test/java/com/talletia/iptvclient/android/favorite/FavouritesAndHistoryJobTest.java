/*
 * Runs the whole app logged in as the test user. It marks two VoDs and a channel as favourites,
 * orders and pays two products so two series can start playing, then deletes items one at a time
 * and all at once from the favourites and history screens. Results are checked both on screen and
 * against what the server returns through SDKFavoriteMgr. Helpers wait on screen text with
 * timeouts, and fixed idles give the UI time between steps.
 */
package com.talletia.iptvclient.android.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.androidsdk.service.bean.SubscribeReq;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import iptvserver.UserHandlers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class FavouritesAndHistoryJobTest {
	/** As alice: two VoDs and a channel made favourites, two series started; the favourites list and the history list each delete one, then all */
	@Test
	public void favouritesAndHistoryListAndDelete() throws Exception {
		// Starts the app and waits until the main activity is up.
		Activity a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(3000);
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));

		for (String vod : new String[]{"The Silent Harbour", "Orbit Runners"}) {
			open(a, vod, "FAVOURITE");
			StartRunner.tap(a, "FAVOURITE");
			back(a);
		}
		// the series are in Premium Movies and Rentals: alice orders both, and the test pays (the billing stand-in answers unpaid)
		for (String product : new String[]{"p100", "p200"}) {
			// A one-element array lets the callback lambda hand its result code back to the
			// waiting loop.
			String[] order = new String[1];
			new SDKSubscribeMgr().doSubscribe(new SubscribeReq("1", product, "1"), (code, msg, info) -> order[0] = code);
			assertTrue(StartRunner.waitFor(5000, () -> "0".equals(order[0])));
			// Payment happens only after the order has been accepted with code "0".
			UserHandlers.pay("alice@example.com", product);
		}
		// a series starts playing (its bookmark is kept); the device binding question is declined
		for (String[] series : new String[][]{{"Northern Station", "E02"}, {"Kitchen Wars", "E01"}}) {
			open(a, series[0], series[1]);
			StartRunner.idle(2000); // the episodes' details
			StartRunner.tap(a, series[1]);
			assertTrue(shows(a, a.getString(R.string.bind_device_hint)));
			StartRunner.tap(a, a.getString(R.string.common_cancel));
			back(a);
		}
		open(a, "Sport", "1 World News 24");
		// Walks up from the channel's text to the first ancestor that holds the favourite toggle,
		// which is the channel's row.
		View row = find(a, "1 World News 24");
		while (row.findViewById(R.id.rl_fav_layout) == null) row = (View) row.getParent();
		row.findViewById(R.id.rl_fav_layout).performClick();
		// The channel favourite is queried under type "5"; the wait ends once the server lists
		// only that channel.
		assertTrue(StartRunner.waitFor(5000, () -> favourites("5").equals(Arrays.asList("ch001"))));

		StartRunner.idle(3000);
		a.findViewById(R.id.rl_favorite).performClick();
		// The count covers only the two VoDs; the channel is not in this list.
		assertTrue(shows(a, "Favourites (2)", "Orbit Runners", "The Silent Harbour"));
		deleteFirst(a, R.id.poster_img);
		assertTrue(shows(a, "Favourites (1)"));
		deleteAll(a);
		assertTrue(shows(a, "Favourites (0)"));
		// After deleting all, nothing of types "1,4" is left, while the channel favourite checked
		// next is untouched by this screen.
		assertTrue(favourites("1,4").isEmpty());
		assertEquals(Arrays.asList("ch001"), favourites("5"));
		back(a);

		StartRunner.idle(3000);
		a.findViewById(R.id.rl_history).performClick();
		// Each series played shows with the episode it was watched up to.
		assertTrue(shows(a, "Kitchen Wars", "Watched up to episode 1", "Northern Station", "Watched up to episode 2"));
		// The history grid's item uses a different poster id from the favourites grid.
		deleteFirst(a, R.id.poster_img_bookmark);
		// The first item removed is the series played last, so only the other one remains.
		assertTrue(StartRunner.waitFor(5000, () -> !StartRunner.screen(a).contains("Kitchen Wars") && StartRunner.screen(a).contains("Northern Station")));
		deleteAll(a);
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> !StartRunner.screen(a).contains("Northern Station")));
	}

	/** Taps the text and waits until the page shows the other */
	private static void open(Activity a, String tap, String shown) throws InterruptedException {
		// The tapped text is the failure message, so a missing target is named in the report.
		assertTrue(tap, StartRunner.tap(a, tap));
		assertTrue(StartRunner.screen(a).toString(), shows(a, shown));
	}

	private static void back(Activity a) throws InterruptedException {
		StartRunner.idle(1000);
		a.onBackPressed();
		StartRunner.idle(1000);
	}

	private static boolean shows(Activity a, String... texts) throws InterruptedException {
		// Waits up to 8 s until every given text is on screen at once.
		return StartRunner.waitFor(8000, () -> StartRunner.screen(a).containsAll(Arrays.asList(texts)));
	}

	/** Edit, select the first item of the list, delete, confirm */
	private static void deleteFirst(Activity a, int poster) throws InterruptedException {
		// Edit mode has to be on before a poster can be selected.
		a.findViewById(R.id.bookmark_edit_llayout).performClick();
		((GridView) a.findViewById(R.id.grid_column_video_bookmark)).getChildAt(0).findViewById(poster).performClick();
		a.findViewById(R.id.bookmark_delete_flayout).performClick();
		StartRunner.tap(a, a.getString(R.string.common_confirm));
		StartRunner.idle(1000);
	}

	/** Edit, select all, delete, confirm */
	private static void deleteAll(Activity a) throws InterruptedException {
		a.findViewById(R.id.bookmark_edit_llayout).performClick();
		a.findViewById(R.id.selected_all_txtvew).performClick();
		a.findViewById(R.id.bookmark_delete_flayout).performClick();
		StartRunner.tap(a, a.getString(R.string.common_confirm));
		StartRunner.idle(1000);
	}

	private static View find(Activity a, String text) {
		ArrayList<View> found = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Throws if no view shows the text.
		return found.get(0);
	}

	/** The content codes of alice's favourites of the types, as the server stand-in keeps them */
	private static List<String> favourites(String types) {
		List<String> codes = new ArrayList<>();
		HashMap<String, String> params = new HashMap<>();
		params.put("favoritetype", types);
		// The reply arrives asynchronously; the codes are collected and then a "done" marker is
		// added so the waiter can tell the answer has come.
		new SDKFavoriteMgr().getUserFavoriteList(params, (code, msg, data) -> {
			try {
				JSONArray list = new JSONObject(data).getJSONArray("data");
				for (int i = 0; i < list.length(); i++) codes.add(list.getJSONObject(i).getString("contentcode"));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			codes.add("done");
		});
		try {
			StartRunner.waitFor(5000, () -> codes.contains("done"));
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// The marker is removed so only content codes are returned.
		codes.remove("done");
		return codes;
	}
}
