/*
 * Drives the app through StartRunner as a user would, testing the remote control and casting. The
 * test logs in, opens the remote from home, scans for a set-top box and chooses it, and sends keys
 * and text. It then casts a film and a live channel from the player, seeks, casts again, pauses
 * from the remote and brings playback back to the phone. DlnaNativeSDK.box() is read as a JSON
 * snapshot of the box (text, volume, mute, channel, uri, position, state) and compared with the
 * phone's player clock. Since playback and casting finish asynchronously, checks poll with
 * timeouts.
 */
package com.talletia.iptvclient.android.DLNA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.DlnaNativeSDK;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.androidsdk.service.bean.SubscribeReq;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import iptvserver.UserHandlers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class RemoteControlJobTest {
	// The main activity found at start-up; every helper looks views and fragments up in it.
	Activity a;
	// The last player confirmed by assertPlaying. The next call waits for a different instance, so
	// each new playback must bring a new fragment.
	VOPlayerFragment shown;

	/** As alice: the remote finds the set-top box on each scan, sends keys and text to it; a film and a channel cast from the player, seek (cast again), pause, come back to the phone where the box is, stop */
	@Test
	public void remoteKeysTextAndCasting() throws Exception {
		a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(3000);
		// logIn returns the greeting that the app shows once the user is signed in.
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));

		// home's remote button; the box listed after each scan, then chosen
		RemoteControlFragment remote = remote();
		remote.getView().findViewById(R.id.title_txt).performClick();
		StartRunner.idle(500);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Scans twice to check that the box is found again on each scan.
		for (int i = 0; i < 2; i++) {
			popup.getContentView().findViewById(R.id.refresh_llayout).performClick();
			StartRunner.idle(200);
			// Right after the tap only the title and the scanning hint are visible; texts() keeps
			// only shown, non-empty texts, so this list is what the popup displays.
			assertEquals("[Choose a set-top box, Scanning...]", texts(popup.getContentView()).toString());
			// Within 5 s the scan ends: the box is listed and the button reads Scan again.
			assertTrue(StartRunner.waitFor(5000, () -> texts(popup.getContentView()).toString().equals("[Choose a set-top box, Living room STB, Scan]")));
		}
		ListView boxes = popup.getContentView().findViewById(R.id.liststb);
		// Choosing the first row connects to that box, and its name then titles the remote.
		boxes.performItemClick(boxes.getChildAt(0), 0, 0);
		StartRunner.idle(1500);
		assertEquals("Living room STB", text(remote, R.id.title_txt));

		// volume up, mute, number 5 (shown as typed), a text
		remote.getView().findViewById(R.id.btn_volup).performClick();
		StartRunner.idle(600);
		remote.getView().findViewById(R.id.btn_mute).performClick();
		StartRunner.idle(600);
		remote.getView().findViewById(R.id.btn_num_mode).performClick();
		remote.getView().findViewById(R.id.num5).performClick();
		// In number mode the digit is shown as typed.
		assertEquals("5", text(remote, R.id.txt_num_show));
		((EditText) remote.getView().findViewById(R.id.etxt_content)).setText("hello box");
		remote.getView().findViewById(R.id.txt_send).performClick();
		// Waits for the text, which is sent last, before the volume, mute and channel checks read
		// the box.
		assertTrue(StartRunner.waitFor(2000, () -> box().optString("text").equals("hello box")));
		assertEquals(55, box().getInt("volume"));
		assertTrue(box().getBoolean("mute"));
		assertEquals("5", box().getString("channel"));

		// a film: cast from the player, then cast again after a seek
		String[] order = new String[1];
		// An order for product p100 is placed and, once its code arrives, marked paid for the
		// user, so that the film can be played below.
		new SDKSubscribeMgr().doSubscribe(new SubscribeReq("1", "p100", "1"), (code, msg, info) -> order[0] = code);
		assertTrue(StartRunner.waitFor(5000, () -> order[0] != null));
		UserHandlers.pay("alice@example.com", "p100");
		remote.getView().findViewById(R.id.btn_close).performClick();
		StartRunner.idle(1500);
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
		StartRunner.idle(2000);
		StartRunner.tap(a, "The Silent Harbour");
		StartRunner.idle(3000);
		StartRunner.fragment(a, DetilMovieNewFragment.class).getView().findViewById(R.id.imgvew_play).performClick();
		StartRunner.idle(2000);
		StartRunner.tap(a, "Confirm"); // this phone bound to alice's account
		// The film starts near zero. assertPlaying also rejects exactly 00:00:00, so the clock
		// must already have moved.
		assertPlaying("00:00:0");
		push();
		assertTrue(StartRunner.waitFor(3000, () -> box().optString("state").equals("PLAYING")));
		// The cast URI carries the film's play parameters URL-encoded inside url=; the assertion
		// message shows the actual URI.
		assertTrue(box().getString("uri"), box().getString("uri").startsWith("pushtype=5&url=playtype%3D0%26columncode%3D020101%26programcode%3Dm001"));
		// Right after the cast, the box's position is within 3 s of the phone's clock.
		assertTrue(Math.abs(seconds(box().getString("position")) - seconds(text(player(), R.id.txtview_small_screen_play_time))) < 3);
		seekHalfway();
		// The midpoint of the bar is expected to land within a minute of 2970 s.
		assertTrue(StartRunner.waitFor(3000, () -> Math.abs(seconds(text(player(), R.id.txtview_small_screen_play_time)) - 2970) < 60));
		// Lets the seek settle before casting again.
		StartRunner.idle(1500);
		push();
		// Casting again moves the box to the phone's new position; on timeout the message prints
		// the box state and the clock.
		assertTrue(box() + " " + text(player(), R.id.txtview_small_screen_play_time), StartRunner.waitFor(3000,
				() -> Math.abs(seconds(box().optString("position")) - seconds(text(player(), R.id.txtview_small_screen_play_time))) < 3));

		// the remote pauses it there; the playback key brings it back to the phone where the box is; back stops the box
		a.onBackPressed();
		StartRunner.idle(1500);
		// After the second back, remote() can reach the remote button through the activity.
		a.onBackPressed();
		StartRunner.idle(1500);
		remote = remote();
		remote.getView().findViewById(R.id.btn_playpause).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> box().optString("state").equals("PAUSED_PLAYBACK")));
		// The position is taken at the pause and must be unchanged two seconds later.
		String paused = box().getString("position");
		StartRunner.idle(2000);
		assertEquals(paused, box().getString("position"));
		remote.getView().findViewById(R.id.btn_playback).performClick();
		assertPlaying("00:");
		// The playback key resumes on the phone within 8 s of where the box paused.
		assertTrue(Math.abs(seconds(text(player(), R.id.txtview_small_screen_play_time)) - seconds(paused)) < 8);
		a.onBackPressed();
		StartRunner.idle(1500);
		// With the player left, the remote's back key stops the box.
		remote.getView().findViewById(R.id.btn_back).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> box().optString("state").equals("STOPPED")));

		// a channel: cast live, then half a minute back (time-shift) and cast again; paused, back to the phone behind live, stopped
		remote.getView().findViewById(R.id.btn_close).performClick();
		StartRunner.idle(1500);
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
		StartRunner.idle(4000);
		ListView channels = a.findViewById(R.id.list_channel);
		// Tapping the first channel row starts live playback.
		channels.getChildAt(0).findViewById(R.id.ll_channel_item).performClick();
		// The '-' prefix keeps assertPlaying's exclusion of "00:00:00" from applying, so live
		// playback at zero offset passes.
		assertPlaying("-00:00:00");
		push();
		// A live cast names the channel instead of a URL, and the box shows channel 1.
		assertTrue(StartRunner.waitFor(3000, () -> box().optString("uri").equals("pushtype=0&mixno=1&telecomcode=1001&channelcode=ch001")));
		assertEquals("1", box().getString("channel"));
		// behind() compares the box's position with the wall clock, so a fresh live cast is within
		// 3 s of now.
		assertTrue(behind() < 3);
		seekHalfway();
		// Seeking halfway on the live bar puts the phone about 30 s behind live, shown as
		// -00:00:3x.
		assertTrue(StartRunner.waitFor(5000, () -> text(player(), R.id.txtview_small_screen_play_time).startsWith("-00:00:3")));
		StartRunner.idle(1500);
		push();
		// After the second cast the box is also 30 s behind live, give or take 3.
		assertTrue(box() + " " + new Date(), StartRunner.waitFor(3000, () -> Math.abs(behind() - 30) < 3));
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(0).performClick();
		StartRunner.idle(2000);
		remote = remote();
		remote.getView().findViewById(R.id.btn_playpause).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> box().optString("state").equals("PAUSED_PLAYBACK")));
		StartRunner.idle(3000);
		remote.getView().findViewById(R.id.btn_playback).performClick();
		// Resuming on the phone keeps it about 30 s behind live.
		assertPlaying("-00:00:3");
		a.onBackPressed();
		StartRunner.idle(1500);
		remote.getView().findViewById(R.id.btn_back).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> box().optString("state").equals("STOPPED")));
	}

	/** Home's remote button (its first-use guide dismissed) */
	private RemoteControlFragment remote() throws InterruptedException {
		a.findViewById(R.id.btnRemote).performClick();
		StartRunner.idle(1500);
		// On first use a guide dialog covers the remote; tapping its layout dismisses it, and
		// later calls find no dialog showing.
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			ShadowDialog.getLatestDialog().findViewById(R.id.remote_guidle_rl_layout).performClick();
		}
		return StartRunner.fragment(a, RemoteControlFragment.class);
	}

	/** A new player is shown and plays, its time starting so (behind live: "-") */
	private void assertPlaying(String time) throws InterruptedException {
		// Captured before waiting, so the lambda compares against the previous player and not the
		// one assigned below.
		VOPlayerFragment before = shown;
		// Waits up to 20 s for a new player with a view, whose clock has the expected prefix and
		// has moved past exactly 00:00:00.
		boolean playing = StartRunner.waitFor(20000, () -> player() != null && player() != before && player().getView() != null
				&& text(player(), R.id.txtview_small_screen_play_time).startsWith(time) && !text(player(), R.id.txtview_small_screen_play_time).startsWith("00:00:00"));
		// On failure the message dumps what is on screen.
		assertTrue(StartRunner.screen(a).toString(), playing);
		shown = player();
	}

	private VOPlayerFragment player() {
		return StartRunner.fragment(a, VOPlayerFragment.class);
	}

	private static JSONObject box() {
		return DlnaNativeSDK.box();
	}

	/** How far the box's channel is behind live, in seconds */
	private static long behind() {
		// Seconds of the day now minus the box's position, wrapped over midnight: at 00:00:10 with
		// the box at 23:59:50, (10 - 86390 + 86400) % 86400 = 20.
		return (seconds(new SimpleDateFormat("HH:mm:ss").format(new Date())) - seconds(box().optString("position")) + 86400) % 86400;
	}

	/** The player's cast button */
	private void push() {
		player().getView().findViewById(R.id.btn_small_screen_play_push).performClick();
	}

	private static String text(SupportFragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	private static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		// Views that are not shown, and their children, are skipped, as are empty texts.
		if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** "h:mm:ss" (a leading '-' and a trailing " / " aside) in seconds */
	private static long seconds(String time) {
		// For example "-00:00:32 / " becomes "00:00:32", which is 32, and "01:02:03" gives 3600 +
		// 120 + 3 = 3723. Every '-' is removed, not only a leading one.
		String[] t = time.replace(" / ", "").replace("-", "").split(":");
		return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
	}

	/** A finger on the middle of the player's progress bar (the controls shown by a tap first when hidden) */
	private void seekHalfway() {
		// When the controls are hidden, a tap on the player shows them so the bar can receive the
		// touch.
		if (!player().getView().findViewById(R.id.rlayout_small_screen_control_surface).isShown()) {
			player().getView().findViewById(R.id.rlayout_player).performClick();
		}
		View bar = player().getView().findViewById(R.id.bar_small_screen_play_progress);
		long now = SystemClock.uptimeMillis();
		// Touch down and up 100 ms apart at the centre of the bar, a tap at half its width.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
	}
}
