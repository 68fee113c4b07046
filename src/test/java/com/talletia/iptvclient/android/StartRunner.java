package com.talletia.iptvclient.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import iptvserver.IptvServer;

/** The program's start (not in the default run): mvn -B -Pstart test [-Dstart.server=off] [-Dstart.seconds=30] [-Dstart.log=true] */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRunner.PlainWallpaperManager.class)
public class StartRunner {
	/** Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load on SDK 35: run the framework code. */
	@Implements(WallpaperManager.class)
	public static class PlainWallpaperManager {
	}

	@Test
	public void start() throws Exception {
		run(!"off".equals(System.getProperty("start.server")), Long.getLong("start.seconds", 30), a -> false);
	}

	/** Starts the app from its launcher Activity, follows each Activity it opens, prints the screens; returns the last shown once done or time is up */
	static Activity run(boolean server, long seconds, Predicate<Activity> done) throws Exception {
		if (Boolean.getBoolean("start.log")) ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("START application " + app.getClass().getName());
		if (server) {
			// config.properties: HomePage=http://127.0.0.1:8080
			System.out.println("START server stand-in on http://127.0.0.1:" + IptvServer.start(8080, "stubs/iptvserver/data.json"));
		} else {
			System.out.println("START server stand-in stopped");
		}
		// as on a device: the user grants what the manifest asks, the device has an ANDROID_ID, the connectivity broadcast is sticky
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0d3b9f2468");
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		running.clear();
		Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		long end = System.currentTimeMillis() + seconds * 1000;
		while (shown != null && System.currentTimeMillis() < end && !done.test(shown)) {
			Intent next = step();
			if (next != null) {
				report(shown);
				shown = launch(next);
			}
		}
		if (shown != null) report(shown);
		return shown;
	}

	private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

	/** 100 ms of the phone's main loop: destroys the Activities that finished (as the system does), returns the next Activity started, if any */
	static Intent step() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(100);
		for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
			if (c.get().isFinishing()) {
				running.remove(c);
				c.pause().stop().destroy();
			}
		}
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Activity launch(Intent intent) {
		String name = intent.getComponent().getClassName();
		System.out.println("START activity " + name);
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
			running.add(c);
			return c.setup().get();
		} catch (ClassNotFoundException e) {
			System.out.println("START " + name + " is not built yet (still in the compiler's excludes)");
			return null;
		}
	}

	private static void report(Activity a) {
		System.out.println("SCREEN " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
		fragments(a.getFragmentManager(), "  ");
		texts(a.getWindow().getDecorView(), "  text: ");
		for (Dialog d : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) { // a dialog shown again is listed again
			if (d.isShowing()) texts(d.getWindow().getDecorView(), "  dialog: ");
		}
		if (ShadowToast.getLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void fragments(FragmentManager fm, String indent) {
		for (Fragment f : fm.getFragments()) {
			if (!f.isVisible()) continue;
			Object shown = f;
			try { // a support fragment rides in the stand-in's HostFragment
				Field owner = f.getClass().getDeclaredField("owner");
				owner.setAccessible(true);
				shown = owner.get(f);
			} catch (ReflectiveOperationException e) {
			}
			System.out.println(indent + "fragment: " + shown.getClass().getName());
			fragments(f.getChildFragmentManager(), indent + "  ");
		}
	}

	static void texts(View v, String label) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(label + ((TextView) v).getText());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), label);
		}
	}
}
