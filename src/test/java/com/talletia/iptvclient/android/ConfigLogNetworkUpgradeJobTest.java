package com.talletia.iptvclient.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import iptvserver.IptvServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRunner.PlainWallpaperManager.class)
public class ConfigLogNetworkUpgradeJobTest {

	/**
	 * The guest saved in the configure screen logs in at the next start; a newer version shows one dialog and Later goes
	 * on to one main screen; a crash log and a failed login reach the log server once each; the network lost and back
	 * twice leaves that one main screen, still logged in.
	 */
	@Test
	public void savedGuestUpgradeLaterLogsAndNetworkBack() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the server stand-in offers a newer version than the app's (versionCode 1)
		Path data = Files.createTempDirectory("iptvserver");
		// All four files are copied into one directory, with the maximum version code raised from
		// 0 to 2 wherever it appears.
		for (String name : new String[] {"data.json", "content.json", "account.json", "pages.json"}) {
			String text = new String(Files.readAllBytes(Paths.get("stubs/iptvserver", name)), StandardCharsets.UTF_8);
			// The text must match exactly, spacing included. Otherwise nothing is replaced and no
			// upgrade dialog appears.
			Files.write(data.resolve(name), text.replace("\"Android_Max_VersionCode\": \"0\"", "\"Android_Max_VersionCode\": \"2\"")
					.getBytes(StandardCharsets.UTF_8));
		}
		IptvServer.start(8080, data.resolve("data.json").toString());
		// a crash log left by the last run
		File crashes = new File(app.getFilesDir(), "blackTV");
		crashes.mkdirs();
		// A crash file from the last run. logs() later looks for its NullPointerException text on
		// the log server.
		Files.write(new File(crashes, "Crash_20261210120000.txt").toPath(), "java.lang.NullPointerException\n".getBytes());

		Activity configure = Robolectric.buildActivity(ConfigureActivity.class).setup().get();
		edit(configure, "GuestName", "bob@example.com");
		edit(configure, "GuestPassword", "bob-secret");
		// Lets the save run so its toast is shown.
		follow(1);
		assertTrue(ShadowToast.showedToast("Configuration file changed"));
		configure.finish();

		StartRunner.run(false, 60, a -> !shown("Later").isEmpty());
		// Exactly one upgrade dialog, however many checks ran.
		assertEquals(1, shown("New version available:").size());
		find(shown("Later").get(0).getWindow().getDecorView(), "Later").performClick();
		// Later must lead to a single activity, the main screen.
		List<Activity> started = follow(8);
		assertEquals(1, started.size());
		Activity main = started.get(0);
		assertTrue(main instanceof MainActivityNew);
		assertEquals("bob@example.com", AccountManager.getInstance().getUserId());
		// The crash log is sent once, not once per start or screen.
		assertEquals(1, logs("\"crash\"", "NullPointerException"));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept, so the same network can be restored after each drop.
		NetworkInfo network = cm.getActiveNetworkInfo();
		for (int i = 0; i < 2; i++) {
			// With no active network the device is offline. The app learns of it only through the
			// broadcast that follows.
			shadowOf(cm).setActiveNetworkInfo(null);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			started.addAll(follow(2));
			shadowOf(cm).setActiveNetworkInfo(network);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			started.addAll(follow(4));
		}
		// Two drops and returns start no activity beyond the first main screen.
		assertEquals(1, started.size());
		assertTrue(shown("Later").isEmpty());
		assertEquals(5, ActivityMgr.getInstance().getState()); // the guest logged in

		main.findViewById(R.id.rl_account).performClick();
		follow(2);
		View screen = main.getWindow().getDecorView();
		((EditText) screen.findViewById(R.id.edtLoginUsername)).setText("alice@example.com");
		((EditText) screen.findViewById(R.id.edtLoginPassword)).setText("wrong");
		// Clicking the view with id register_txt submits these credentials.
		screen.findViewById(R.id.register_txt).performClick();
		follow(8);
		// The refusal is shown once, with its code.
		assertEquals(1, shown("The username or password is incorrect (70116206)").size());
		// The failed login reaches the log server once.
		assertEquals(1, logs("\"error\"", "\"70116206\""));
	}

	/** Taps the setting's row in the configure screen, types the value and saves */
	private static void edit(Activity configure, String key, String value) {
		// The row is the label's parent. Its value field is the third child, index 2.
		View row = (View) find(configure.getWindow().getDecorView(), key).getParent();
		row.performClick();
		((EditText) ((ViewGroup) row).getChildAt(2)).setText(value);
		find(configure.getWindow().getDecorView(), "Save").performClick();
	}

	/** Runs the phone for some seconds, opening each Activity started; returns those */
	private static List<Activity> follow(int seconds) throws Exception {
		List<Activity> started = new ArrayList<>();
		// Ten steps per second. Any intent a step returns is launched, so that activity runs too.
		for (int i = 0; i < seconds * 10; i++) {
			Intent next = StartRunner.step();
			if (next != null) started.add(StartRunner.launch(next));
		}
		return started;
	}

	/** The dialogs on screen that show the text, each once */
	private static List<Dialog> shown(String text) {
		List<Dialog> showing = new ArrayList<>();
		// A dialog shown more than once counts once. Only dialogs still showing are kept.
		for (Dialog d : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
			if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) showing.add(d);
		}
		return showing;
	}

	private static int logs(String type, String text) {
		int n = 0;
		for (String log : IptvServer.LOGS) {
			if (log.contains(type) && log.contains(text)) n++;
		}
		return n;
	}

	private static View find(View v, String text) {
		// contentEquals compares the text whatever CharSequence type the view holds. The search is
		// depth-first and returns the first match.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}
}
