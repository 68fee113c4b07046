package com.talletia.iptvclient.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import iptvserver.IptvServer;

/** The program's start (not in the default run): mvn -B -Pstart test [-Dstart.server=off] [-Dstart.seconds=30] [-Dstart.log=true] */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class StartRunner {
	/** Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load on SDK 35: run the framework code. */
	@Implements(WallpaperManager.class)
	public static class PlainWallpaperManager {
	}

	/** As on a device, a SurfaceView shown on screen has a valid surface (Robolectric's holder has none) */
	@Implements(SurfaceView.class)
	public static class ShownSurfaceView extends ShadowSurfaceView {
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			private final Surface surface = new Surface(new SurfaceTexture(0));

			@Override
			public Surface getSurface() {
				return surface;
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	@Test
	public void start() throws Exception {
		run(!"off".equals(System.getProperty("start.server")), Long.getLong("start.seconds", 30), a -> false);
	}

	/** Starts the app from its launcher Activity, follows each Activity it opens, prints the screens; returns the last shown once done or time is up */
	public static Activity run(boolean server, long seconds, Predicate<Activity> done) throws Exception {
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
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		running.clear();
		// as on a device, an alarm goes off at its time (on the main looper's clock)
		ShadowAlarmManager.setAutoSchedule(true);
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

	/** Lets the app run for ms: the main looper's messages, the server's answers, the services it starts and stops and the Activities that finish, as a device runs them */
	public static void idle(long ms) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
				if (c.get().isFinishing()) { // destroyed, as the system does
					running.remove(c);
					c.pause().stop().destroy();
				}
			}
			for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
				ServiceController<? extends Service> c = services.remove(serviceName(i));
				if (c != null) c.destroy();
			}
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
				ServiceController<? extends Service> c = services.get(serviceName(i));
				if (c == null) {
					try {
						c = Robolectric.buildService(Class.forName(serviceName(i)).asSubclass(Service.class), i).create();
					} catch (ClassNotFoundException e) {
						throw new IllegalStateException(e);
					}
					services.put(serviceName(i), c);
				}
				c.withIntent(i).startCommand(0, services.size());
			}
		}
	}

	/** Side menu → Log in: types the account and password into the login form and submits it, as a user does */
	public static void submitLogin(Activity a, String user, String password) throws InterruptedException {
		loginForm(a);
		((EditText) a.findViewById(R.id.edtLoginUsername)).setText(user);
		((EditText) a.findViewById(R.id.edtLoginPassword)).setText(password);
		a.findViewById(R.id.register_txt).performClick();
		idle(500);
	}

	/** Opens the side menu's login form */
	public static void loginForm(Activity a) throws InterruptedException {
		// as a user waits while the app logs in (the guest again after a refusal or a logout)
		waitFor(8000, () -> ActivityMgr.getInstance().getState() != 1);
		for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
		// the menu takes one tap in 3 s (MainActivityNew.isRateLimited): tap again, as a user does
		for (int i = 0; i < 3 && !loginFormShown(a); i++) {
			a.findViewById(R.id.rl_account).performClick();
			waitFor(3500, () -> loginFormShown(a));
		}
	}

	/** Logs in from the login form; returns the side menu's account line once it greets the user, or after 8 s */
	public static String logIn(Activity a, String user, String password) throws InterruptedException {
		submitLogin(a, user, password);
		return account(a, "Hello");
	}

	/** Side menu → Log out → OK; returns the side menu's account line once it offers to log in, or after 8 s */
	public static String logOut(Activity a) throws InterruptedException {
		a.findViewById(R.id.rl_logout).performClick();
		idle(300);
		ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick();
		return account(a, a.getString(R.string.account_login));
	}

	/** The side menu's account line once it starts with the text, or after 8 s */
	public static String account(Activity a, String start) throws InterruptedException {
		TextView account = a.findViewById(R.id.txt_account);
		waitFor(8000, () -> account.getText().toString().startsWith(start));
		return account.getText().toString();
	}

	private static boolean loginFormShown(Activity a) {
		return a.findViewById(R.id.edtLoginUsername) != null && a.findViewById(R.id.edtLoginUsername).isShown();
	}

	/** The service that an intent names, or that the manifest's intent filter resolves it to */
	private static String serviceName(Intent i) {
		if (i.getComponent() != null) return i.getComponent().getClassName();
		return RuntimeEnvironment.getApplication().getPackageManager().resolveService(i, 0).serviceInfo.name;
	}

	/** The WebView's request to the server: GET, or POST of a form */
	public static String fetch(String url, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The user's session ends on the server, as at its timeout */
	public static void endSession(String user) throws IOException {
		fetch("http://127.0.0.1:8080/iptvepg/platform/auth.jsp?Action=Logout&UserID=" + user, null);
	}

	/** As the WebView does with the page's link back to the app (zte://): hands it to the WebView's client */
	public static void followAppLink(WebView web, String page) throws InterruptedException {
		Matcher link = Pattern.compile("<a href=\"(zte://[^\"]*)\"").matcher(page);
		assertTrue(page, link.find());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
		idle(1000);
	}

	/** Idles until the condition holds or ms have passed; returns the condition */
	public static boolean waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
		for (long t = 0; t < ms && !condition.getAsBoolean(); t += 100) idle(100);
		return condition.getAsBoolean();
	}

	/** Taps the shown text (the activity's window, then the showing dialogs): the nearest view that takes clicks, or its list item */
	public static boolean tap(Activity a, String text) {
		List<View> roots = new ArrayList<>();
		roots.add(a.getWindow().getDecorView());
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
		for (View root : roots) {
			for (View v = find(root, text, TextView.class); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
				if (v.hasOnClickListeners()) return v.performClick();
				if (v.getParent() instanceof android.widget.AdapterView) {
					android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
					return list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
				}
				if (v.getParent() instanceof it.sephiroth.android.library.widget.AdapterView) {
					int position = ((ViewGroup) v.getParent()).indexOfChild(v);
					return ((it.sephiroth.android.library.widget.AdapterView<?>) v.getParent()).performItemClick(v, position, position);
				}
			}
		}
		return false;
	}

	/** The texts that the activity's window and its showing dialogs show, in order */
	public static List<String> screen(Activity a) {
		List<String> out = new ArrayList<>();
		collect(a.getWindow().getDecorView(), out);
		for (Dialog d : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) { // a dialog shown again is listed again
			if (d.isShowing()) collect(d.getWindow().getDecorView(), out);
		}
		return out;
	}

	/** The first shown view of the type under v, with the text when one is given */
	public static <T extends View> T find(View v, String text, Class<T> type) {
		if (!v.isShown()) return null;
		if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), text, type);
			if (found != null) return found;
		}
		return null;
	}

	/** A finger's tap at the middle of the view, handed by the window to whatever lies on top there */
	public static void touch(View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the view as a finger on it does: the view itself or the parent that takes the tap */
	public static void tap(View v) {
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

	/** 100 ms of the phone's main loop; returns the next Activity started, if any */
	static Intent step() throws InterruptedException {
		idle(100);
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

	/** The last fragment of that type on the activity's screens (support fragments ride in the stand-in's HostFragment), or null */
	public static <T> T fragment(Activity a, Class<T> type) {
		List<Object> all = new ArrayList<>();
		collect(a.getFragmentManager(), all);
		T last = null;
		for (Object f : all) if (type.isInstance(f)) last = type.cast(f);
		return last;
	}

	private static void collect(FragmentManager fm, List<Object> out) {
		for (Fragment f : fm.getFragments()) {
			Object o = ReflectionHelpers.hasField(f.getClass(), "owner") ? ReflectionHelpers.getField(f, "owner") : f;
			out.add(o);
			collect(f.getChildFragmentManager(), out);
		}
	}

	public static void texts(View v, String label) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		for (String t : out) System.out.println(label + t);
	}
}
