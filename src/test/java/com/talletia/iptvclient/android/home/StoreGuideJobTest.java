/*
 * Drives the home screen before and after login: the banner, the store tiles and their web pages,
 * the FAQ and terms pages, the TV guide five days ahead with a reminder whose alarm and
 * notification are checked, and the midnight section behind a password, including a reset through
 * the portal's form. Web pages are checked by fetching the URL that the shown WebView last loaded,
 * and the reminder is checked by moving the main looper's clock.
 */
package com.talletia.iptvclient.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.javabean.detail.ItemInfo;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.library.widget.HListView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class StoreGuideJobTest {
	/**
	 * Home: the banner opens its VoD, the rows have titles, each store tile opens its target (the game page loads), the FAQ and T&C
	 * show their text; alice sees two channels' guide five days ahead, sets a reminder that is kept and fires at its time, and
	 * opens midnight with her password (a wrong one is refused; forgotten, the portal's page sets a new one).
	 */
	@Test
	public void storeGuideAndMidnight() throws Exception {
		Activity a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(4000);
		// The home screen is only judged after the 4 s idle, once its rows have titles.
		List<String> home = StartRunner.screen(a);
		assertTrue(home.toString(), home.contains("MOVIES") && home.contains("SERIES") && home.contains("TRENDING"));
		AdapterView<?> banner = a.findViewById(R.id.pager);
		// The banner's first adapter item is the film opened next; its description proves the
		// detail page loaded.
		assertEquals("Orbit Runners", ((ItemInfo) banner.getAdapter().getItem(0)).getName());
		banner.performItemClick(banner.getChildAt(0), 0, 0);
		assertTrue(StartRunner.waitFor(4000, () -> StartRunner.screen(a).contains("Couriers race across the rings of Saturn.")));
		back(a);

		// the store's tiles: Movies, Series, TV (below, once alice is in), games, free trial, FAQ
		for (int i = 0; i < 2; i++) {
			// Tiles 0 and 1 select the tab with the same index.
			tile(a, i).performClick();
			StartRunner.idle(1500);
			assertTrue("tile " + i, ((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(i).isSelected());
		}
		// Tile 3 opens a web page whose served HTML is checked.
		tile(a, 3).performClick();
		assertTrue(page(a).contains("<h2>Harbour Racer</h2>"));
		back(a);
		tile(a, 4).performClick();
		assertTrue(page(a).contains("<button type=\"submit\">Start free trial</button>"));
		back(a);
		tile(a, 5).performClick();
		assertTrue(page(a).contains("<h1>Frequently asked questions</h1><h2>How do I sign up?</h2>"));
		back(a);
		a.findViewById(R.id.rl_ask_sid).performClick();
		assertTrue(page(a).contains("<h2>How do programme reminders work?</h2>"));
		back(a);
		a.findViewById(R.id.rl_rc).performClick();
		assertTrue(page(a).contains("<h1>Terms and Conditions</h1><h2>1. The service</h2>"));
		back(a);

		// The TV tile needs a logged-in user, so it is tried only after login.
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		StartRunner.idle(3000);
		tile(a, 2).performClick();
		StartRunner.idle(3000);
		// The TV tile selects tab 4, not tab 2.
		assertTrue(((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(4).isSelected());
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).containsAll(List.of("1 World News 24", "2 City Live")));
		// Five days ahead, in the guide's date form, for matching the programme start times.
		String day5 = new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() + 5 * 86400000L));
		for (int ch = 0; ch < 2; ch++) {
			views(a, R.id.img_channel_layout).get(ch).performClick();
			StartRunner.idle(3000);
			((HListView) views(a, R.id.hlv_days).get(0)).performItemClick(null, 5, 5);
			StartRunner.idle(2000);
			// The first shown list is the programme list of the open channel.
			ListView rows = (ListView) views(a, R.id.list).get(0);
			assertTrue(rows.getChildCount() > 0 && ((Prevue) rows.getAdapter().getItem(0)).getBegintime().startsWith(day5));
			assertTrue(StartRunner.screen(a).contains(ch == 0 ? "Morning Headlines" : "City Journal"));
			// Only the first channel gets a reminder.
			if (ch == 0) remind(a, rows);
			back(a);
			StartRunner.idle(8000); // the channel list takes one tap in 8 s
		}

		a.findViewById(R.id.rl_setting).performClick();
		StartRunner.idle(1500);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.parental_password)).setText("1234");
		ShadowDialog.getLatestDialog().findViewById(R.id.comm_dialog_positive_button).performClick();
		StartRunner.idle(1500);
		a.findViewById(R.id.rl_mid_night).performClick();
		StartRunner.idle(1500);
		((EditText) a.findViewById(R.id.edtMidnightPassword)).setText("harbour");
		a.findViewById(R.id.midnight_login_txt).performClick();
		// A wrong password shows the login-failed toast and leaves the password field on screen.
		assertTrue(StartRunner.waitFor(4000, () -> a.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(a.findViewById(R.id.edtMidnightPassword).isShown());
		// forgotten: the portal's page sets a new PIN (two that differ are refused) and hands the result back
		a.findViewById(R.id.midnight_forget_password).performClick();
		StartRunner.idle(500);
		// Confirms the dialog that leads to the portal's reset page.
		StartRunner.tap(StartRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.common_confirm), TextView.class));
		// The form's action is taken from the served HTML so the test can post to it directly.
		Matcher form = Pattern.compile("action=\"([^\"]*)\"").matcher(page(a));
		assertTrue(form.find());
		// The action is relative and HTML-escaped, so the host is prefixed and "&amp;" is turned
		// back into "&".
		String action = "http://127.0.0.1:8080" + form.group(1).replace("&amp;", "&");
		// Two PINs that differ are refused with the portal's message.
		assertTrue(StartRunner.fetch(action, "pin=owl-2027&confirm=owl-2028").contains("The two PINs are not the same."));
		// The server's answer to two matching PINs is handed to the WebView as the link the app
		// follows.
		StartRunner.followAppLink((WebView) views(a, R.id.web_view).get(0), StartRunner.fetch(action, "pin=owl-2027&confirm=owl-2027"));
		StartRunner.idle(500);
		a.findViewById(R.id.rl_mid_night).performClick();
		StartRunner.idle(1500);
		((EditText) a.findViewById(R.id.edtMidnightPassword)).setText("owl-2027");
		a.findViewById(R.id.midnight_login_txt).performClick();
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains("Night Owl Cinema")));
		// After a correct password the field is gone or hidden.
		assertTrue(a.findViewById(R.id.edtMidnightPassword) == null || !a.findViewById(R.id.edtMidnightPassword).isShown());
		// the user scrolls the channel list down to its last row
		View row = StartRunner.find(a.getWindow().getDecorView(), "Night Owl Cinema", TextView.class);
		while (!(row instanceof ListView)) row = (View) row.getParent();
		((ListView) row).setSelection(((ListView) row).getCount() - 1);
		// Scrolling to the last row must bring that channel into view.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains("After Dark Lounge")));
	}

	// Scrolls the list to the row, as a user does, and taps it
	private static void tapRow(ListView rows, int row) throws InterruptedException {
		// Scrolling first makes the row's view exist.
		rows.setSelection(row);
		StartRunner.idle(300);
		// Children are counted from the first visible row, so row 12 with row 9 at the top is
		// child 3.
		rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, row);
	}

	// Picks the first programme of today (or tomorrow) that starts in more than 6 minutes, sets its reminder and lets the clock run to it
	private static void remind(Activity a, ListView rows) throws Exception {
		// Tries today, then tomorrow, taking the first programme that starts more than 6 minutes
		// from now, which leaves room for a reminder 5 minutes before start.
		Prevue p = null;
		for (int day = 0; p == null && day < 2; day++) {
			((HListView) views(a, R.id.hlv_days).get(0)).performItemClick(null, day, day);
			StartRunner.idle(2000);
			for (int r = 0; p == null && r < rows.getAdapter().getCount(); r++) {
				Prevue x = (Prevue) rows.getAdapter().getItem(r);
				if (new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(x.getBegintime()).getTime() > System.currentTimeMillis() + 6 * 60000) {
					tapRow(rows, r);
					p = x;
				}
			}
		}
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.tv_alert_be_sure_to_add))));
		// Accepting the dialog adds the reminder.
		ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick();
		StartRunner.idle(1000);
		// The row is found again by programme code, and tapping a programme that already has a
		// reminder offers to cancel it.
		tapRow(rows, rowOf(rows, p));
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.tv_alert_be_sure_to_cancel))));
		// Declining the cancel keeps the reminder.
		ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_cancel).performClick();

		AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
		NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// The alarm's trigger is on the elapsed-realtime clock, so due is how far ahead it fires.
		long due = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
		long ahead = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(p.getBegintime()).getTime() - System.currentTimeMillis();
		// The alarm is set 5 minutes before the start, within 30 s; with a start 20 minutes ahead,
		// due is about 15 minutes.
		assertTrue(due + " " + ahead, Math.abs(ahead - 5 * 60000 - due) < 30000);
		// One second before the alarm nothing has been posted; two more seconds pass it and the
		// notification appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - 1000));
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		// The notification text names the programme.
		assertEquals(a.getString(R.string.reminder_live_context, p.getPrevuename()), shadowOf(n).getContentText());
	}

	private static int rowOf(ListView rows, Prevue p) {
		for (int r = 0; r < rows.getAdapter().getCount(); r++)
			if (((Prevue) rows.getAdapter().getItem(r)).getPrevuecode().equals(p.getPrevuecode())) return r;
		// Returns -1 when no row has the programme's code.
		return -1;
	}

	private static View tile(Activity a, int i) {
		// Tiles alternate between two rows: even indexes in the first, odd in the second, at
		// position i/2; tile 5 is the second row's child 2.
		return ((LinearLayout) a.findViewById(i % 2 == 0 ? R.id.linear_store_one : R.id.linear_store_two)).getChildAt(i / 2);
	}

	private static void back(Activity a) throws InterruptedException {
		a.onBackPressed();
		StartRunner.idle(1500);
	}

	// The page that the shown WebView loaded, as the server answers it
	private static String page(Activity a) throws Exception {
		StartRunner.idle(1500);
		List<View> webs = views(a, R.id.web_view);
		// The last shown WebView is the one opened most recently, and its last URL is fetched
		// again from the server with no body.
		String url = shadowOf((WebView) webs.get(webs.size() - 1)).getLastLoadedUrl();
		return StartRunner.fetch(url, null);
	}

	private static List<View> views(Activity a, int id) {
		List<View> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), id, out);
		return out;
	}

	private static void collect(View v, int id, List<View> out) {
		// A hidden view is skipped along with its whole subtree, so only views on screen are
		// collected.
		if (!v.isShown()) return;
		if (v.getId() == id) out.add(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
	}
}
