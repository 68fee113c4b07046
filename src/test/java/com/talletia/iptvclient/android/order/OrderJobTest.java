package com.talletia.iptvclient.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.publicbaseclass.MainFragment;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import iptvserver.UserHandlers;

import it.sephiroth.android.library.widget.HListView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class OrderJobTest {
	/** alice: packages with their prices; a film of Premium Movies offers SUBSCRIBE; the order stays unpaid and the film's free preview stops at its length, offering the order; paid, it plays on; a series' favourite, seasons and paid episode; purchase history (bob's empty); the subscription's renewal cancelled; a voucher is refused */
	@Test
	public void orderAFilmPayAndPlayIt() throws Exception {
		Activity a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(3000);
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		StartRunner.idle(3000);

		a.findViewById(R.id.rl_package).performClick();
		// The first price only shows once the package list has loaded, so the other texts can be
		// checked at once.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains("R149.00")));
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).containsAll(List.of("Premium Movies", "R99.00", "Rentals", "R29.00", "Buy: Harbour Lights")));
		ViewGroup packages = a.findViewById(R.id.rllayout_package_recomment_list);
		((HListView) packages.getChildAt(0).findViewById(R.id.orecommand_list)).performItemClick(null, 0, 0);
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains("The Silent Harbour")));

		// SUBSCRIBE: the order page offers Premium Movies; ordered, the billing answers unpaid and the app says so
		tap(a, "SUBSCRIBE");
		String page = StartRunner.fetch(orderPage(a), null);
		assertTrue(page, page.contains("Premium Movies") && page.contains("R99.00"));
		// Without DOTALL, "." never matches a line break, so the action and the productcode field
		// must sit on the same line of the page.
		Matcher form = Pattern.compile("action=\"([^\"]*)\".*?name=\"productcode\" value=\"([^\"]*)\"").matcher(page);
		assertTrue(page, form.find());
		// The action comes HTML-escaped: "&amp;" must become "&" before the form is posted to the
		// local server.
		String answer = StartRunner.fetch("http://127.0.0.1:8080" + form.group(1).replace("&amp;", "&"), "productcode=" + form.group(2));
		assertTrue(answer, answer.contains("payment pending, not paid"));
		// The billing's answer goes through the dialog's WebView so that the app handles the
		// result as it would in use.
		StartRunner.followAppLink(webView(a), answer);
		assertEquals(a.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());

		// Play: not paid, the portal's free preview (VOD_Preview_Duration 300 s) plays, stops at its length and offers the order
		StartRunner.idle(2500);
		shown(a, R.id.imgvew_play).performClick();
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains(a.getString(R.string.bind_device_hint))));
		tap(a, "Confirm");
		// "5 minutes" is the preview's 300 s. A position of 1 to 9 s shows that the preview is
		// really playing.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(10000, () -> StartRunner.screen(a).contains("Free preview: 5 minutes")
				&& StartRunner.screen(a).stream().anyMatch(t -> t.matches("00:00:0[1-9] / "))));
		// A few seconds are already played, so 295 s more reach the 300 s limit (for example 5 +
		// 295 = 300 gives 00:05:00).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(295)); // the user watches on
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(10000, () -> StartRunner.screen(a).contains("Order")));
		StartRunner.idle(1000);
		List<String> stopped = StartRunner.screen(a);
		// The stop may land one tick late, so 00:05:01 is accepted as well.
		assertTrue(stopped.toString(), stopped.contains("00:05:00") || stopped.contains("00:05:01"));
		StartRunner.idle(2000);
		// The screen is unchanged two seconds later, so the position has stopped and not just been
		// slow to redraw.
		assertEquals(stopped, StartRunner.screen(a));
		tap(a, "Order");
		StartRunner.followAppLink(webView(a), StartRunner.fetch(orderPage(a), null));

		// paid, the film plays on past the preview's length
		UserHandlers.pay("alice@example.com", "p100");
		StartRunner.idle(2500);
		shown(a, R.id.imgvew_play).performClick();
		// the player's position moves through the film's 01:39:00
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(10000, () -> StartRunner.screen(a).contains("01:39:00")
				&& StartRunner.screen(a).stream().anyMatch(t -> t.matches("00:00:0[1-9] / "))));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
		// After 300 s more the position must pass 00:05:01, beyond where the preview stopped.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).stream().anyMatch(t -> t.matches("00:05:0[2-9].*"))));

		// a series, as alice: no login hint; FAVOURITE lists Kitchen Wars in Favourites, a second tap removes it; its two seasons,
		// season 2's three episodes, the second plays (paid); Northern Station, of one season, lists no seasons
		for (int i = 0; i < 3; i++) {
			series(a, "Kitchen Wars");
			assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).containsAll(List.of("SEASON 1", "SEASON 2", " 2/2", "FAVOURITE")))
					&& !StartRunner.screen(a).contains(a.getString(R.string.play_activity_login)));
			if (i == 2) break;
			tap(a, "FAVOURITE");
			a.findViewById(R.id.rl_favorite).performClick();
			// Gives "Favourites (1)" on the first pass and "Favourites (0)" on the second.
			String count = "Favourites (" + (1 - i) + ")";
			assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains(count)));
			// Only what follows the heading counts, so the title shown elsewhere on the screen
			// cannot satisfy the check.
			List<String> favourites = StartRunner.screen(a).subList(StartRunner.screen(a).indexOf(count), StartRunner.screen(a).size());
			assertEquals(favourites.toString(), i == 0, favourites.contains("Kitchen Wars"));
		}
		tap(a, "SEASON 2");
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).containsAll(List.of(" 3/3", "E03"))));
		tap(a, "E02");
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(10000, () -> StartRunner.screen(a).contains("00:25:00")
				&& StartRunner.screen(a).stream().anyMatch(t -> t.matches("00:00:0[1-9]"))));
		// The fragment's URL argument tells episodes apart, which the screen text alone does not.
		String url = StartRunner.fragment(a, VOPlayerFragment.class).getArguments().getString("URL");
		assertTrue(url, url.contains("/s002s2e2_"));
		series(a, "Northern Station");
		// The " 4/4" count shows the page has loaded, and no "SEASON 1" shows that a single season
		// gets no season list.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains(" 4/4")) && !StartRunner.screen(a).contains("SEASON 1"));

		a.findViewById(R.id.rl_consumption_history).performClick();
		// The history writes prices with a colon ("R:99.00"), unlike the package page ("R99.00").
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains("R:99.00")));
		// The order must be neither expired nor already have its renewal cancelled before the
		// subscription steps.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).contains("Premium Movies")
				&& Collections.disjoint(StartRunner.screen(a), List.of(a.getString(R.string.order_expired), a.getString(R.string.order_cancel_renewal))));

		// subscriptions: the monthly package renews until its renewal is cancelled
		a.onBackPressed();
		StartRunner.idle(3000);
		a.findViewById(R.id.rl_subscription).performClick();
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains("Cancel renewal")));
		tap(a, "Cancel renewal");
		// The confirmation dialog's button is found by its text, not by id.
		StartRunner.tap(StartRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.common_confirm), TextView.class));
		assertTrue(StartRunner.waitFor(3000, () -> a.getString(R.string.unsubscription_success).equals(ShadowToast.getTextOfLatestToast())));
		// Once cancelled, the package stays listed but loses its "Cancel renewal" entry.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains("Premium Movies") && !StartRunner.screen(a).contains("Cancel renewal")));

		// the side menu's voucher page refuses the number (the billing redeems none); its link closes the page
		StartRunner.idle(3000);
		a.findViewById(R.id.rl_discount).performClick();
		String voucherPage = StartRunner.fetch(orderPage(a), null);
		// The text input must follow the form tag directly, on the same line.
		Matcher voucher = Pattern.compile("action=\"([^\"]*)\"><input type=\"text\" name=\"voucher\"").matcher(voucherPage);
		assertTrue(voucherPage, voucher.find());
		String refused = StartRunner.fetch("http://127.0.0.1:8080" + voucher.group(1).replace("&amp;", "&"), "voucher=4711-0815");
		assertTrue(refused, refused.contains("This voucher number is not valid"));
		StartRunner.followAppLink(webView(a), refused);
		// Following the refusal's link must close the voucher page.
		assertFalse(StartRunner.screen(a).toString(), StartRunner.screen(a).contains("VOUCHER"));

		StartRunner.idle(3000);
		a.findViewById(R.id.rl_logout).performClick();
		StartRunner.idle(300);
		ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick();
		assertEquals("Hello Bob", StartRunner.logIn(a, "bob@example.com", "bob-secret"));
		StartRunner.idle(3000);
		a.findViewById(R.id.rl_consumption_history).performClick();
		String empty = a.getString(R.string.purchase_history_is_empty);
		// bob has bought nothing, so the history must answer with the empty toast. On failure the
		// message holds both the toast and the screen.
		assertTrue(ShadowToast.getTextOfLatestToast() + StartRunner.screen(a), StartRunner.waitFor(8000, () -> empty.equals(ShadowToast.getTextOfLatestToast())));
	}

	/** Back to the main page, Series → the series, once its page shows its episodes */
	private static void series(Activity a, String name) throws InterruptedException {
		// At most five steps back, so a page that never leaves cannot loop forever.
		for (int i = 0; i < 5 && !(((SupportActivity) a).getTopFragment() instanceof MainFragment); i++) {
			a.onBackPressed();
			StartRunner.idle(1000);
		}
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains(name)));
		StartRunner.tap(a, name);
		// "E01" shows the series page has loaded its episodes.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(8000, () -> StartRunner.screen(a).contains("E01")));
	}

	/** The address that the order dialog's WebView loads, once the dialog shows */
	private static String orderPage(Activity a) throws InterruptedException {
		StartRunner.waitFor(8000, () -> webView(a) != null);
		return shadowOf(webView(a)).getLastLoadedUrl();
	}

	private static WebView webView(Activity a) {
		// Dialogs come first, so a dialog's WebView wins over one in the window.
		for (View v : dialogsThenWindow(a)) if (v instanceof WebView && v.isShown()) return (WebView) v;
		return null;
	}

	/** The views of the showing dialogs, then of the window */
	private static List<View> dialogsThenWindow(Activity a) {
		List<View> all = new ArrayList<>();
		// Dialogs already dismissed are skipped.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) all.addAll(views(d.getWindow().getDecorView()));
		all.addAll(views(a.getWindow().getDecorView()));
		return all;
	}

	/** Taps the text shown in a dialog or the window, as a finger does: its clickable parent takes it */
	private static void tap(Activity a, String text) throws InterruptedException {
		// The first match in dialog-then-window order is tapped. The loop climbs parents until one
		// takes clicks, as a finger's touch would reach it.
		for (View v : dialogsThenWindow(a))
			if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
				while (!v.isClickable()) v = (View) v.getParent();
				v.performClick();
				StartRunner.idle(1000);
				return;
			}
		// The failure lists every text on the screen.
		throw new AssertionError(text + " is not shown: " + StartRunner.screen(a));
	}

	private static View shown(Activity a, int id) {
		// Only the window is searched, not dialogs, and a hidden view with the same id is passed
		// over.
		for (View v : views(a.getWindow().getDecorView())) if (v.getId() == id && v.isShown()) return v;
		throw new AssertionError("no view " + id + " is shown: " + StartRunner.screen(a));
	}

	private static List<View> views(View v) {
		List<View> out = new ArrayList<>();
		out.add(v);
		// Depth first, with each parent before its children.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
