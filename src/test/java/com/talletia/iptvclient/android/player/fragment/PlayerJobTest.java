package com.talletia.iptvclient.android.player.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.androidsdk.service.bean.SubscribeReq;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;
import com.talletia.iptvclient.android.tv.fragment.DetilTvNewFragment;
import com.talletia.iptvclient.android.tv.fragment.TvonDemandFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import iptvserver.UserHandlers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class PlayerJobTest {
	Activity a;

	/** As alice: two channels, time-shift, films (pause, seek, SD/HD, resume where left, pre-roll ad), an unpaid film, a catch-up */
	@Test
	public void channelsFilmsAndCatchUpPlay() throws Exception {
		a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(3000);
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		String[] order = new String[1];
		// Subscribing to p100 and paying for it lets alice's films play in full. The wait below
		// ensures the order exists before it is paid.
		new SDKSubscribeMgr().doSubscribe(new SubscribeReq("1", "p100", "1"), (code, msg, info) -> order[0] = code);
		assertTrue(StartRunner.waitFor(5000, () -> order[0] != null));
		UserHandlers.pay("alice@example.com", "p100");

		// live: the channel list's first channel, the device bound on the way; the bar is the 1 minute time-shift window
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
		StartRunner.idle(4000);
		ListView channels = a.findViewById(R.id.list_channel);
		row(channels, 0).findViewById(R.id.ll_channel_item).performClick();
		StartRunner.idle(2000);
		// Confirms the device-binding dialog that the first play brings up.
		ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick();
		assertPlays("/media/live/ch001.m3u8");
		// On live the label is an offset of zero behind live.
		assertEquals("-00:00:00 / ", text(R.id.txtview_small_screen_play_time));
		player().getView().findViewById(R.id.rlayout_player).performClick();
		// A tap with no move at the middle of the bar seeks into the time-shift window.
		finger(bar(), bar().getWidth() / 2f, 0);
		assertTrue(StartRunner.waitFor(5000, () -> player().isTimeShift && !text(R.id.txtview_small_screen_play_time).equals("-00:00:00 / ")));
		String shifted = text(R.id.txtview_small_screen_play_time);
		StartRunner.idle(3000);
		// Three seconds on, the offset behind live is unchanged while playback goes on.
		assertEquals(shifted, text(R.id.txtview_small_screen_play_time));
		if (!player().getView().findViewById(R.id.rlayout_small_screen_control_surface).isShown()) { // the controls hide after a while: a tap shows them
			player().getView().findViewById(R.id.rlayout_player).performClick();
		}
		assertTrue(StartRunner.waitFor(2000, () -> player().getView().findViewById(R.id.btn_small_screen_tvresume).isShown()));
		StartRunner.idle(3000); // the list takes one tap in 8 s
		row(channels, 1).findViewById(R.id.ll_channel_item).performClick();
		assertPlays("/media/live/ch002.m3u8");

		// films: pause holds, seek moves, HD goes on from there, leaving part way and coming back resumes there
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
		StartRunner.idle(2000);
		playFilm("The Silent Harbour");
		assertPlays("/media/vod/m001_1.m3u8");
		player().getView().findViewById(R.id.rlayout_player).performClick();
		player().getView().findViewById(R.id.btn_small_screen_play_pause).performClick();
		StartRunner.idle(1500);
		String paused = text(R.id.txtview_small_screen_play_time);
		StartRunner.idle(2000);
		assertEquals(paused, text(R.id.txtview_small_screen_play_time));
		player().getView().findViewById(R.id.btn_small_screen_play_pause).performClick();
		player().getView().findViewById(R.id.rlayout_player).performClick();
		finger(bar(), bar().getWidth() / 2f, 0);
		// The film runs 01:39:00 = 5940 s, so the middle of the bar is 2970 s (00:49:30), within
		// 60 s.
		assertTrue(StartRunner.waitFor(3000, () -> Math.abs(playTime() - 2970) < 60));
		long sought = playTime();
		player().getView().findViewById(R.id.btn_small_screen_video).performClick();
		// The definitions list is the application's latest popup window. Its rows need a moment to
		// lay out.
		PopupWindow definitions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		StartRunner.idle(300);
		ListView items = definitions.getContentView().findViewById(R.id.listvew_player_video);
		assertEquals("SD", ((TextView) items.getChildAt(0).findViewById(R.id.txtvew_full_screen_video)).getText().toString());
		int hd = 0;
		while (!"HD".equals(((TextView) items.getChildAt(hd).findViewById(R.id.txtvew_full_screen_video)).getText().toString())) hd++;
		items.performItemClick(items.getChildAt(hd), hd, hd);
		assertPlays("/media/vod/m001_4.m3u8");
		assertEquals("HD", text(R.id.btn_small_screen_video));
		// Changing definition switches the stream but must keep the position within 10 s.
		assertTrue(text(R.id.txtview_small_screen_play_time), Math.abs(playTime() - sought) < 10);
		a.onBackPressed();
		StartRunner.idle(2000);
		playFilm("The Silent Harbour");
		assertPlays("/media/vod/m001_1.m3u8");
		// Reopened, the film starts on its first stream again, yet at the position it was left at.
		assertTrue(text(R.id.txtview_small_screen_play_time), Math.abs(playTime() - sought) < 10);

		// a film with a pre-roll ad: the ad and its timer first, then the film
		a.onBackPressed();
		StartRunner.idle(2000);
		playFilm("Orbit Runners");
		assertTrue(StartRunner.waitFor(10000, () -> player() != null && player().adPlaying && !text(R.id.txtView_timer).isEmpty()));
		// "00:00:1" means between 10 and 19 s of the ad are left. The film's own time must stay
		// hidden meanwhile.
		assertTrue(text(R.id.txtView_timer), text(R.id.txtView_timer).startsWith("00:00:1") && player().getView().findViewById(R.id.txtView_timer).isShown());
		assertFalse(player().getView().findViewById(R.id.txtview_small_screen_play_time).isShown());
		assertPlays("/media/vod/m002_1.m3u8");
		assertFalse(player().getView().findViewById(R.id.txtView_timer).isShown());
		// After the ad the film starts from the beginning.
		assertTrue(text(R.id.txtview_small_screen_play_time).startsWith("00:00:0"));

		// a film not paid for (its free preview) leaves no "Loading..." behind
		a.onBackPressed();
		StartRunner.idle(2000);
		playFilm("Harbour Lights");
		StartRunner.idle(3000);
		assertFalse(StartRunner.screen(a).toString(), StartRunner.screen(a).contains(a.getString(R.string.play_activity_play_load_data)));

		// catch-up: yesterday's first programme on the first channel plays with its time
		a.onBackPressed();
		StartRunner.idle(2000);
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
		StartRunner.idle(3000);
		channels = a.findViewById(R.id.list_channel);
		// The channel's image opens its detail page rather than playing it.
		row(channels, 0).findViewById(R.id.img_channel_layout).performClick();
		StartRunner.idle(3000);
		StartRunner.fragment(a, DetilTvNewFragment.class).getView().findViewById(R.id.rl_tvondemand).performClick();
		StartRunner.idle(2000);
		// Day 1 is yesterday.
		ListView shows = day(1);
		shows.performItemClick(shows.getChildAt(0), 0, 0);
		assertPlays("/media/tvod/ch001");
		assertTrue(player().isCatchUp);
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).contains("(00:00 - 01:00)"));
		// The programme runs 00:00 to 01:00, so its total is one hour.
		assertEquals("01:00:00", text(R.id.txtview_full_screen_total_time));

		// catch-up as many days back as offered: three days back lists programmes, six days back's first plays with its time
		a.onBackPressed();
		StartRunner.idle(2000);
		assertTrue(day(3).getChildCount() > 0);
		shows = day(6);
		shows.performItemClick(shows.getChildAt(0), 0, 0);
		Calendar sixDaysBack = Calendar.getInstance();
		sixDaysBack.add(Calendar.DATE, -6);
		// The stream names the day and 00:00 as yyyyMMdd plus "0000", both in the local time zone.
		assertPlays("/media/tvod/ch001" + new SimpleDateFormat("yyyyMMdd").format(sixDaysBack.getTime()) + "0000");
		assertTrue(player().isCatchUp);
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).contains("(00:00 - 01:00)"));
	}

	/** TV on Demand: the day n days back, swiped into view and tapped; its programme list */
	private ListView day(int n) throws InterruptedException {
		ViewGroup days = StartRunner.fragment(a, TvonDemandFragment.class).getView().findViewById(R.id.hlv_days);
		View day = days.getChildAt(n);
		// A day past the right edge is first swiped left by the overhang. For example, width 1000,
		// scrollX 0 and right edge 1200 give a 200 px swipe.
		if (day.getRight() - days.getScrollX() > days.getWidth()) finger(days, days.getWidth() / 2f, day.getRight() - days.getScrollX() - days.getWidth());
		// Then the day is tapped at its middle, measured from the scrolled position.
		finger(days, day.getLeft() - days.getScrollX() + day.getWidth() / 2f, 0);
		StartRunner.idle(3000);
		return StartRunner.fragment(a, TvonDemandFragment.class).getView().findViewById(R.id.list);
	}

	/** The last player shown plays that stream, its position moving */
	private void assertPlays(String stream) throws InterruptedException {
		// Waits up to 20 s for the stream to play with no ad running.
		assertTrue(StartRunner.waitFor(20000, () -> player() != null && player().player != null && player().playUrl.contains(stream)
				&& !player().adPlaying && player().player.isPlaying()));
		long at = player().player.getPosition();
		StartRunner.idle(1500);
		// The position must grow over 1.5 s, so a stalled stream fails.
		assertTrue(player().player.getPosition() > at);
	}

	/** Home: the film's poster (the page scrolled to its row and the row swiped to it first), then the detail page's play button */
	private void playFilm(String name) throws InterruptedException {
		View poster = find(a.getWindow().getDecorView(), name);
		// The poster's grandparent is its horizontal row.
		View row = (View) poster.getParent().getParent();
		row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
		StartRunner.idle(300);
		int[] film = new int[2], shown = new int[2];
		poster.getLocationInWindow(film);
		row.getLocationInWindow(shown);
		// A swipe by the poster's offset from the row's left edge brings it to that edge. For
		// example, poster at x 640 and row at 40 give a 600 px swipe left.
		if (film[0] != shown[0]) finger(row, row.getWidth() / 2f, film[0] - shown[0]);
		StartRunner.touch(poster);
		StartRunner.idle(3000);
		StartRunner.fragment(a, DetilMovieNewFragment.class).getView().findViewById(R.id.imgvew_play).performClick();
	}

	private VOPlayerFragment player() {
		return StartRunner.fragment(a, VOPlayerFragment.class);
	}

	private String text(int id) {
		return ((TextView) player().getView().findViewById(id)).getText().toString();
	}

	private static View find(View v, String text) {
		// Depth first: the first shown TextView with exactly this text is returned, or null if
		// there is none.
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** The small screen's play time in seconds */
	private long playTime() {
		// For example "00:49:30 / " gives 0·3600 + 49·60 + 30 = 2970. For live's "-00:..." the
		// hours parse as 0.
		String[] t = text(R.id.txtview_small_screen_play_time).replace(" / ", "").split(":");
		return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
	}

	private View bar() {
		return player().getView().findViewById(R.id.bar_small_screen_play_progress);
	}

	/** A finger put down on the view at x, moved left by dx and lifted */
	private static void finger(View v, float x, float dx) {
		float y = v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// All three events share one down time, 50 ms apart. A positive dx moves left, and a dx of
		// 0 is a plain tap.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x - dx, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x - dx, y, 0));
	}

	/** The list's row, scrolled to as a user does */
	private static View row(ListView list, int position) throws InterruptedException {
		list.setSelection(position);
		StartRunner.idle(300);
		// A ListView holds children only for visible rows, so the index is counted from the first
		// visible position.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
