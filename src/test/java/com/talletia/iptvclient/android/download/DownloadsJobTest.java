package com.talletia.iptvclient.android.download;

import static com.talletia.iptvclient.android.StartRunner.find;
import static com.talletia.iptvclient.android.StartRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.androidsdk.service.bean.SubscribeReq;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;
import com.talletia.iptvclient.android.download.util.StorageUtils;
import com.talletia.iptvclient.android.iptvclient.player.BasePlayer;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import iptvserver.UserHandlers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class DownloadsJobTest {
	private Activity a;

	/** Alice downloads two VoDs (SD, SD-H), pauses one and resumes it, both reach Downloaded with her order's expiry; she plays one and deletes the other; an episode each of two series (SD-H, SD), the chosen one's own, while a film page stays open, and a film again on its own page */
	@Test
	public void downloadPauseResumePlayAndDelete() throws Exception {
		a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		// alice's subscription to Premium Movies, paid (the billing stand-in answers unpaid unless a test pays)
		String[] order = new String[1];
		for (String product : new String[]{"p100", "p200"}) {
			order[0] = null;
			new SDKSubscribeMgr().doSubscribe(new SubscribeReq("1", product, "1"), (code, msg, info) -> order[0] = code);
			assertTrue(StartRunner.waitFor(5000, () -> "0".equals(order[0])));
			UserHandlers.pay("alice@example.com", product);
		}
		String until = a.getString(R.string.download_available_until) + new SimpleDateFormat("dd/MM/yy").format(new Date(System.currentTimeMillis() + 30 * 86400000L));

		// Movies → Drama: The Silent Harbour in SD, The Long Winter in SD-H
		GridView drama = drama();
		int[][] picks = {{0, R.id.download_sd_rb}, {2, R.id.download_sdh_rb}};
		for (int[] pick : picks) {
			drama.performItemClick(drama.getChildAt(pick[0]), pick[0], pick[0]);
			assertTrue(StartRunner.waitFor(8000, () -> find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class) != null));
			tap(find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class));
			assertTrue(StartRunner.waitFor(3000, () -> a.findViewById(pick[1]).isShown()));
			a.findViewById(pick[1]).performClick();
			a.findViewById(R.id.download_click_layout).performClick();
			assertTrue(StartRunner.waitFor(3000, () -> a.getString(R.string.downloading_sequence_prompt_msg).equals(ShadowToast.getTextOfLatestToast())));
			ShadowToast.reset();
			a.onBackPressed();
			StartRunner.idle(500);
		}
		a.onBackPressed();
		StartRunner.idle(3000);

		// side menu → Download: both downloading; the first paused stays where it was, then goes on from there
		a.findViewById(R.id.rl_download).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> rows(0).size() == 2 && size(rows(0).get(0)) > 0));
		assertTrue(rows(0).toString(), rows(0).get(0).startsWith("The Silent Harbour(SD) ") && rows(0).get(1).startsWith("The Long Winter(SD-H) "));
		tapRow(0, 0);
		assertTrue(StartRunner.waitFor(2000, () -> rows(0).get(0).contains(" Paused ")));
		double paused = size(rows(0).get(0));
		StartRunner.idle(3000);
		assertEquals(paused, size(rows(0).get(0)), 0);
		assertTrue(rows(0).toString(), size(rows(0).get(1)) > 0);
		tapRow(0, 0);
		assertTrue(StartRunner.waitFor(2000, () -> !rows(0).get(0).contains("Paused")));
		List<Double> seen = new ArrayList<>();
		assertTrue(StartRunner.waitFor(120000, () -> {
			if (!rows(0).isEmpty() && rows(0).get(0).startsWith("The Silent Harbour")) seen.add(size(rows(0).get(0)));
			return rows(1).size() == 2;
		}));
		for (double s : seen) assertTrue(seen.toString(), s >= paused);
		assertTrue(rows(0).isEmpty());
		a.findViewById(R.id.download_tab_second).performClick();
		assertTrue(rows(1).toString(), rows(1).get(0).startsWith("The Silent Harbour(SD) 1.7MB " + until)
				&& rows(1).get(1).startsWith("The Long Winter(SD-H) 1.8MB " + until));

		// tap The Silent Harbour: bind this phone, the player plays the downloaded file
		tapRow(1, 0);
		assertTrue(StartRunner.waitFor(5000, () -> dialogText(a.getString(R.string.bind_device_hint)) != null));
		tap(dialogText(a.getString(R.string.common_confirm)));
		assertTrue(StartRunner.waitFor(5000, () -> ((SupportActivity) a).getTopFragment() instanceof VOPlayerFragment));
		VOPlayerFragment player = (VOPlayerFragment) ((SupportActivity) a).getTopFragment();
		String file = player.getArguments().getString("URL");
		assertTrue(file, file.endsWith("/download/m0011.ts") && new File(file).length() == 594 * 3008);
		assertTrue(StartRunner.waitFor(5000, () -> ((BasePlayer) ReflectionHelpers.getField(player, "player")).getPosition() > 0));
		assertFalse(StartRunner.screen(a).toString(), StartRunner.screen(a).contains(a.getString(R.string.play_activity_play_load_data))
				|| StartRunner.screen(a).contains(a.getString(R.string.player_order)));
		a.onBackPressed();
		StartRunner.idle(1000);

		// Edit, tick The Long Winter, delete it: The Silent Harbour is left
		a.findViewById(R.id.download_edit).performClick();
		tapRow(1, 1);
		a.findViewById(R.id.download_delete).performClick();
		assertTrue(StartRunner.waitFor(2000, () -> dialogText(a.getString(R.string.confirm_delete_item)) != null));
		tap(dialogText(a.getString(R.string.common_confirm)));
		assertTrue(StartRunner.waitFor(3000, () -> rows(1).size() == 1));
		assertTrue(rows(1).get(0).startsWith("The Silent Harbour(SD) 1.7MB " + until));
		assertFalse(new File(file.replace("m0011.ts", "m0062.ts")).exists());

		// the filter's Set-top box shows the storage's total in MB; Local again
		a.findViewById(R.id.download_menu).performClick();
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		filter.getContentView().findViewById(R.id.popwin_filter_stb_txtview).performClick();
		TextView storage = a.findViewById(R.id.download_storage_text);
		long total = new File(StorageUtils.getStoragePath(a, 1)).getTotalSpace() >> 20;
		assertTrue(storage.getText().toString(), storage.isShown() && storage.getText().toString().contains(a.getString(R.string.storge_space_total) + total + ".0MB/"));
		a.findViewById(R.id.download_menu).performClick();
		filter.getContentView().findViewById(R.id.popwin_filter_local_txtview).performClick();
		assertTrue(StartRunner.waitFor(2000, () -> !storage.isShown() && rows(1).size() == 1));

		// Kitchen Wars, never played: DOWNLOAD shows its panel, E01 downloads in SD-H; Northern Station (one season) downloads the
		// chosen E02 from its own stream; a film page stays open, its panel unopened, while they finish, and is left;
		// The Long Winter's own page shows its download done
		a.onBackPressed();
		StartRunner.idle(1000);
		episode("Kitchen Wars", 0, R.id.download_sdh_rb);
		episode("Northern Station", 1, R.id.download_sd_rb);
		List<String> tasks = tasks("1");
		tasks.addAll(tasks("0"));
		assertTrue(tasks.toString(), tasks.stream().anyMatch(t -> t.matches("White Out http.*/media/vod/s001e2_1\\.m3u8.*")));
		film(1);
		assertTrue(StartRunner.waitFor(120000, () -> tasks("1").isEmpty()));
		StartRunner.idle(1000);
		assertTrue(find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class) != null);
		a.onBackPressed();
		StartRunner.idle(500);
		a.onBackPressed();
		StartRunner.idle(1000);
		a.findViewById(R.id.rl_download).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> rows(1).size() == 3));
		assertTrue(rows(1).toString(), rows(1).get(1).startsWith("Opening Night(SD-H) ") && rows(1).get(2).startsWith("White Out(SD) "));
		a.onBackPressed();
		StartRunner.idle(1000);
		film(2);
		tap(find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class));
		assertTrue(StartRunner.waitFor(3000, () -> a.findViewById(R.id.download_sdh_rb).isShown()));
		a.findViewById(R.id.download_sdh_rb).performClick();
		a.findViewById(R.id.download_click_layout).performClick();
		assertTrue(StartRunner.waitFor(120000, () -> !a.findViewById(R.id.download_click_layout).isClickable()
				&& shadowOf(a.findViewById(R.id.download_state_icon).getBackground()).getCreatedFromResId() == R.drawable.series_downloaded2x));
	}

	/** The texts of each row of the download screen's page (0 downloading, 1 downloaded) */
	private List<String> rows(int page) {
		ViewPager pager = a.findViewById(R.id.download_viewpager);
		List<String> out = new ArrayList<>();
		if (pager == null || pager.getChildCount() < 2) return out;
		ListView list = pager.getChildAt(page).findViewById(R.id.download_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1800);
		for (int i = 0; i < list.getChildCount(); i++) out.add(String.join(" ", texts(list.getChildAt(i), new ArrayList<>())));
		return out;
	}

	private void tapRow(int page, int row) {
		rows(page);
		ListView list = ((ViewPager) a.findViewById(R.id.download_viewpager)).getChildAt(page).findViewById(R.id.download_list);
		list.getChildAt(row).findViewById(R.id.ll_item).performClick();
	}

	/** The size a row shows, in MB */
	private static double size(String row) {
		return Double.parseDouble(row.replaceFirst("^.*\\) ([0-9.]+)MB.*$", "$1"));
	}

	private static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** The download tasks in the status (0 done, 1 not yet), each as its name and URL */
	private static List<String> tasks(String status) {
		List<String> out = new ArrayList<>();
		SDKDownloadMgr.getInstance().queryDownloadList(status, 1, null, (code, error, message, list) -> list.forEach(t -> out.add(t.properties.get("videoName") + " " + t.properties.get("downloadURL"))));
		return out;
	}

	/** Series → the series → DOWNLOAD → the definition's button → the episode at the index, then back to the tabs */
	private void episode(String series, int index, int definition) throws InterruptedException {
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
		assertTrue(StartRunner.waitFor(8000, () -> find(a.getWindow().getDecorView(), series, TextView.class) != null));
		tap(a, series);
		assertTrue(StartRunner.waitFor(8000, () -> find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class) != null));
		tap(find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class));
		assertTrue(StartRunner.waitFor(3000, () -> a.findViewById(R.id.episode_gvew) != null && a.findViewById(R.id.episode_gvew).isShown()));
		GridView episodes = a.findViewById(R.id.episode_gvew);
		assertTrue(((View) episodes.getParent()).findViewById(definition).isShown());
		((View) episodes.getParent()).findViewById(definition).performClick();
		episodes.performItemClick(episodes.getChildAt(index), index, index);
		StartRunner.idle(2000);
		a.onBackPressed();
		StartRunner.idle(500);
		a.onBackPressed();
		StartRunner.idle(1000);
	}

	/** Movies → Drama → the film at the index, once its page offers DOWNLOAD */
	private void film(int index) throws InterruptedException {
		GridView drama = drama();
		drama.performItemClick(drama.getChildAt(index), index, index);
		assertTrue(StartRunner.waitFor(8000, () -> find(a.getWindow().getDecorView(), "DOWNLOAD", TextView.class) != null));
	}

	/** Movies → Drama, once its grid lists the films */
	private GridView drama() throws InterruptedException {
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(0).performClick();
		assertTrue(StartRunner.waitFor(8000, () -> find(a.getWindow().getDecorView(), "Drama", TextView.class) != null));
		tap(find(a.getWindow().getDecorView(), "Drama", TextView.class));
		assertTrue(StartRunner.waitFor(8000, () -> grid() != null && grid().getCount() > 2));
		return grid();
	}

	private GridView grid() {
		return find(a.getWindow().getDecorView(), null, GridView.class);
	}

	private static View dialogText(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			View v = d.isShowing() ? find(d.getWindow().getDecorView(), text, TextView.class) : null;
			if (v != null) return v;
		}
		return null;
	}
}
