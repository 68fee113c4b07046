package com.talletia.iptvclient.android;

import static com.talletia.iptvclient.android.StartRunner.find;
import static com.talletia.iptvclient.android.StartRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvChannel;
import com.talletia.iptvclient.android.vod.VoD;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Only the wallpaper shadow is registered, and no player is opened here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRunner.PlainWallpaperManager.class)
public class VodListsJobTest {
	private Activity a;

	/** The guest from the start: Movies' child columns, ALL and a child column paged by pulling up, two VoD details, two series with their episodes, a search (films; recorded programmes with their times), the player's channel list rows */
	@Test
	public void moviesAndSeriesListPageAndOpenTheirDetails() throws Exception {
		a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		ViewGroup tabs = a.findViewById(R.id.ll_tabs);
		tabs.getChildAt(0).performClick();
		// The home page's content is in once both a VoD and a column name show.
		await(() -> shown("The Long Winter") != null && shown("Sci-Fi and Thrillers") != null);

		// ALL: the 16 movies only, 12 a page; the second pull finds the end
		tap(shown("ALL"));
		GridView grid = grid(12);
		pullUp(grid);
		await(() -> grid.getCount() == 16);
		// All 16 items share content type "1".
		for (int i = 0; i < grid.getCount(); i++) assertEquals("1", ((VoD) grid.getItemAtPosition(i)).getContentType());
		// A second pull at the end shows no new loading dialog.
		Object loading = ShadowDialog.getLatestDialog();
		pullUp(grid);
		assertSame(loading, ShadowDialog.getLatestDialog());
		a.findViewById(R.id.ivew_back_title).performClick();

		// the Drama column (getcolumncontent): 13, paged; two taps open their details
		await(() -> shown("Drama") != null);
		tap(shown("Drama"));
		GridView drama = grid(12);
		pullUp(drama);
		await(() -> drama.getCount() == 13);
		for (String description : new String[] {"A fisherman's daughter keeps a secret.", "Two lighthouse keepers, one storm."}) {
			// The first description belongs to item 0, the second to item 1.
			int i = description.startsWith("A") ? 0 : 1;
			drama.performItemClick(drama.getChildAt(i), i, i);
			await(() -> shown(description) != null);
			a.onBackPressed();
			// Back from a detail returns to the same grid instance with all 13 items kept, not
			// reloaded.
			assertSame(drama, grid(13));
		}
		a.onBackPressed();

		// Series ALL: two series, each with its episodes
		tabs.getChildAt(1).performClick();
		await(() -> shown("Drama Series") != null);
		tap(shown("ALL"));
		GridView series = grid(2);
		String[][] expected = {{"Northern Station", " 4/4", "E04"}, {"Kitchen Wars", " 2/2", "E02"}};
		for (int i = 0; i < 2; i++) {
			series.performItemClick(series.getChildAt(i), i, i);
			String[] texts = expected[i];
			await(() -> shown(texts[0]) != null && shown(texts[1]) != null && shown(texts[2]) != null);
			// Kitchen Wars lists its two seasons, Northern Station (one season) none
			await(() -> (shown("SEASON 1") != null && shown("SEASON 2") != null) == texts[0].equals("Kitchen Wars"));
			a.onBackPressed();
			assertSame(series, grid(2));
		}

		// search: a hot word touched as Search opens finds films by title; the keyboard's Search key finds them too, listed
		// once after All → TV on Demand → All; the search icon finds recorded programmes on the TV on Demand tab, with their day and times;
		// a history word touched as Search opens again searches it
		a.findViewById(R.id.ivew_back_title).performClick();
		await(() -> shown(a.getWindow().getDecorView(), R.id.title_search) != null);
		shown(a.getWindow().getDecorView(), R.id.title_search).performClick();
		await(() -> rows(R.id.most_searched_lv, R.id.search_most_searched_txt).contains("Orbit"));
		StartRunner.touch(find(a.findViewById(R.id.most_searched_lv), "Orbit", TextView.class));
		await(() -> rows(R.id.grid_column_video_search, R.id.txtvew_name_search_vod).equals("Orbit Runners"));
		ViewGroup kinds = a.findViewById(R.id.search_type_nav);
		EditText words = a.findViewById(R.id.edtSearch);
		words.setText("Harbour");
		searchKey(words);
		await(() -> rows(R.id.grid_column_video_search, R.id.txtvew_name_search_vod).equals("The Silent Harbour, Harbour Lights"));
		kinds.getChildAt(1).performClick();
		kinds.getChildAt(0).performClick();
		StartRunner.idle(2000); // All's search is answered
		assertEquals("The Silent Harbour, Harbour Lights", rows(R.id.grid_column_video_search, R.id.txtvew_name_search_vod));
		words.setText("Headlines");
		a.findViewById(R.id.search_image).performClick();
		kinds.getChildAt(1).performClick();
		await(() -> shown("Morning Headlines") != null
				&& StartRunner.screen(a).stream().anyMatch(t -> t.matches("\\d\\d/\\d\\d  \\d\\d:00 - \\d\\d:00")));
		a.onBackPressed();
		await(() -> shown(a.getWindow().getDecorView(), R.id.title_search) != null);
		shown(a.getWindow().getDecorView(), R.id.title_search).performClick();
		// Latest search first.
		await(() -> rows(R.id.search_history_lv, R.id.search_history_txt01).equals("Headlines, Harbour, Orbit"));
		StartRunner.touch(find(a.findViewById(R.id.search_history_lv), "Harbour", TextView.class));
		await(() -> ((EditText) a.findViewById(R.id.edtSearch)).getText().toString().equals("Harbour") && shown("The Silent Harbour") != null);
		// the back arrow leaves search and keeps its history
		shown(a.getWindow().getDecorView(), R.id.btn_back).performClick();
		await(() -> shown(a.getWindow().getDecorView(), R.id.title_search) != null);
		shown(a.getWindow().getDecorView(), R.id.title_search).performClick();
		// Searching Harbour again moves it to the front.
		await(() -> rows(R.id.search_history_lv, R.id.search_history_txt01).equals("Harbour, Headlines, Orbit"));

		// typing shows hint rows over the results, a tapped one is searched; the cleared box shows the history (latest
		// first) hiding the results, a shown word and a hot word are searched again, and Clear all empties the history
		kinds = a.findViewById(R.id.search_type_nav);
		kinds.getChildAt(0).performClick();
		EditText box = a.findViewById(R.id.edtSearch);
		box.setText("Wint");
		// The hint rows must be shown and lie over the whole result area.
		await(() -> rows(R.id.search_lenovo_lv, R.id.search_hint_txt).equals("The Long Winter, Winter Garden") && covered(a.findViewById(R.id.search_result_layout)));
		tap(a, "Winter Garden");
		await(() -> find(shown(a.getWindow().getDecorView(), R.id.viewpager), "Winter Garden", TextView.class) != null);
		String[][] steps = {{"Winter Garden, Harbour, Headlines, Orbit", "Harbour", "The Silent Harbour"},
				{"Harbour, Winter Garden, Headlines, Orbit", "Orbit", "Orbit Runners"}, {"Orbit, Harbour, Winter Garden, Headlines", "Clear all", null}};
		for (String[] step : steps) {
			a.findViewById(R.id.search_clear_iv).performClick();
			await(() -> rows(R.id.search_history_lv, R.id.search_history_txt01).equals(step[0]) && rows(R.id.most_searched_lv, R.id.search_most_searched_txt).equals("Harbour, Orbit, Football, Northern Station")
					&& covered(a.findViewById(R.id.search_result_layout)));
			tap(a, step[1]);
			await(() -> step[2] == null ? rows(R.id.search_history_lv, R.id.search_history_txt01).isEmpty() && shown("Search history") != null
					: box.getText().toString().equals(step[1]) && find(shown(a.getWindow().getDecorView(), R.id.viewpager), step[2], TextView.class) != null);
		}

		// the player's channel list: the channels cached at login, in its adapter
		AdapterTvChannel channels = new AdapterTvChannel(a, new ArrayList<>(ChannelCache.getInstance().getChannels()));
		View row = channels.getView(0, null, new ListView(a));
		// A row shows the channel's number and then its name.
		assertEquals("1 World News 24", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());
	}

	private void await(BooleanSupplier done) throws InterruptedException {
		// Up to 300 tries, each advancing the looper 100 ms and sleeping 50 ms: at most 30 s of
		// looper time, about 15 s real.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	// The shown view with the id (each tab's page has its own title bar)
	private static View shown(View v, int id) {
		// A hidden view ends the search of its subtree. A shown view with the id is returned.
		if (!v.isShown() || v.getId() == id) return v.isShown() ? v : null;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id);
			if (found != null) return found;
		}
		return null;
	}

	private View shown(String text) {
		return find(a.getWindow().getDecorView(), text, TextView.class);
	}

	/** The words (text views with the id word) in the rows of the list or grid with the id, as it shows them (none when hidden or no height) */
	private String rows(int id, int word) {
		ViewGroup list = a.findViewById(id);
		ArrayList<String> words = new ArrayList<>();
		// A hidden list or one with zero height gives "". Rows with empty text are left out.
		for (int i = 0; list != null && list.isShown() && list.getHeight() > 0 && i < list.getChildCount(); i++) {
			TextView text = list.getChildAt(i).findViewById(word);
			if (text.length() > 0) words.add(text.getText().toString());
		}
		return String.join(", ", words);
	}

	/** The grid on screen once it holds count VoDs */
	private GridView grid(int count) throws InterruptedException {
		GridView[] grid = new GridView[1];
		// The assignment inside the condition keeps the grid last found, so the returned grid is
		// the one that held count.
		await(() -> (grid[0] = find(a.getWindow().getDecorView(), null, GridView.class)) != null && grid[0].getCount() == count);
		return grid[0];
	}

	/** The keyboard's action key, as the box asks the keyboard to show it */
	private static void searchKey(EditText box) {
		EditorInfo keyboard = new EditorInfo();
		// Performs exactly the action the box requests in imeOptions, as the keyboard's action key
		// would.
		box.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
	}

	/** Whether a shown view drawn after v (a later child of one of its parents) hides the whole of it under its opaque background */
	private static boolean covered(View v) {
		Rect seen = new Rect(), over = new Rect();
		v.getGlobalVisibleRect(seen);
		// Later children of each ancestor are drawn over v, so all of them are checked, level by
		// level.
		for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
			ViewGroup parent = (ViewGroup) c.getParent();
			for (int i = parent.indexOfChild(c) + 1; i < parent.getChildCount(); i++) {
				View o = parent.getChildAt(i);
				// Such a view covers v when its background is opaque and its visible rect contains
				// all of v's.
				if (o.isShown() && o.getBackground() != null && o.getBackground().getOpacity() == PixelFormat.OPAQUE && o.getGlobalVisibleRect(over) && over.contains(seen)) return true;
			}
		}
		return false;
	}

	/** Scrolls the grid to its end, then drags its refresh layout up */
	private void pullUp(GridView grid) throws InterruptedException {
		await(() -> {
			// Scrolls one grid height per try until it can scroll down no further.
			grid.scrollListBy(grid.getHeight());
			return !grid.canScrollVertically(1);
		});
		View layout = (View) grid.getParent();
		long t = SystemClock.uptimeMillis();
		// The finger moves up from y 300 to 50, with events 20 ms apart.
		int[] ys = {300, 250, 150, 50};
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < ys.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			// The UP event reuses the last y (50).
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0));
		}
		// Gives the refresh layout 500 ms of looper time to start loading.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
}
