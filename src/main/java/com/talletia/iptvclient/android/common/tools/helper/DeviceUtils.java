/*
 * Answers device and user questions for the rest of the app: screen size class, UI language,
 * foreground state, dp-to-pixel and byte-to-MB conversion, definition codes, poster URLs, toasts
 * and a blocking alert. The user, subscriber and account status strings are process-wide statics
 * that every caller shares. The app fills them through the setters or through updateUserState,
 * which asks the platform for the user's details and reports back through the given listener. Many
 * public methods are plain aliases that forward to one implementation, so a behaviour change
 * belongs in the method they delegate to.
 */
package com.talletia.iptvclient.android.common.tools.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.ActivityLifecycleListener;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateReceiver;

import java.util.Locale;

/**
 * 终端与用户状态工具：屏幕类型、语言、海报地址、清晰度编码、用户状态刷新、提示
 */
public class DeviceUtils {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static final DeviceUtils instance = new DeviceUtils();

	/**
	 * The three status fields start as empty strings rather than null until a setter runs.
	 */
	private static String userState = "";
	private static String subscriberStatus = "";
	private static String accountStatus = "";

	/** 当前已提示过 wifi 网络 */
	boolean wifiNotified = false;

	public interface UserStateListener {
		void onUpdateUserStateSuccess();
	}

	public static DeviceUtils getInstance() {
		return instance;
	}

	/** 注册网络变化提示 */
	public void init(Context context) {
		// Registers a listener bound to this singleton, so the callback can read and update its
		// instance fields such as wifiNotified.
		NetworkStateReceiver.addCallback(new NetworkStateListener(this));
	}

	// ---------- 用户状态 ----------

	public static String getUserState() {
		return userState;
	}

	public static void setUserState(String state) {
		userState = state;
	}

	public static String getSubscriberStatus() {
		return subscriberStatus;
	}

	public static void setSubscriberStatus(String status) {
		subscriberStatus = status;
	}

	public static String getAccountStatus() {
		return accountStatus;
	}

	public static void setAccountStatus(String status) {
		accountStatus = status;
	}

	/** 向平台查询用户详情，更新用户状态后回调 */
	public static void updateUserState(UserStateListener listener) {
		// Each call uses a new SDKUserMgr4CELLC and wraps the caller's listener in a
		// UserDetailListener, which receives the platform's reply.
		new SDKUserMgr4CELLC().getUserDetail(new UserDetailListener(listener));
	}

	/**
	 * This method and the similar ones below it all start the same user-detail request through
	 * updateUserState.
	 */
	public static void queryUserState(UserStateListener listener) {
		updateUserState(listener);
	}

	public static void checkUserState(UserStateListener listener) {
		updateUserState(listener);
	}

	public static void checkUserToken(UserStateListener listener) {
		updateUserState(listener);
	}

	public static void checkNetworkForPlay(UserStateListener listener) {
		updateUserState(listener);
	}

	public static void refreshUser(UserStateListener listener) {
		updateUserState(listener);
	}

	public static void requestAuth(UserStateListener listener) {
		updateUserState(listener);
	}

	public static void execute(UserStateListener listener) {
		updateUserState(listener);
	}

	// ---------- 终端 ----------

	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout, so LARGE and XLARGE count as tablets; a NORMAL
		// screen (2) is below LARGE (3) and counts as a phone.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isPad(Context context) {
		return isTablet(context);
	}

	public static boolean isPhone(Context context) {
		return !isTablet(context);
	}

	public static boolean isEnglishLanguage(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// A null locale gives false; a regional variant such as en_GB still matches because only
		// the language part is compared.
		return locale != null && "en".equals(locale.getLanguage());
	}

	public static boolean isAppInBackground(Context context) {
		return !ActivityLifecycleListener.isAppForeground();
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive results to the nearest pixel: 9dp at density
		// 1.5 is 13.5, plus 0.5 is 14.0, which casts to 14.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 字节数显示为 MB */
	public static String formatSize(long bytes) {
		// Locale.US keeps the decimal point as a dot on every device: 1572864 bytes is 1.5 MB and
		// prints as "1.5MB".
		return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
	}

	// ---------- 清晰度: 服务器的清晰度码, SD 为 1, SD-H 为 2, HD 为 4 ----------

	public static String getDefinitionCode(String definition) {
		// Only the exact strings "HD" and "SD-H" map to "4" and "2"; anything else, including
		// null, maps to "1".
		return "HD".equals(definition) ? "4" : "SD-H".equals(definition) ? "2" : "1";
	}

	public static String toDefinitionCode(String definition) {
		return getDefinitionCode(definition);
	}

	public static String getTaskDefinition(String definition) {
		return getDefinitionCode(definition);
	}

	public static String formatDefinition(String code) {
		// This is the reverse mapping: any code other than "4" or "2", including null, shows as
		// "SD".
		return "4".equals(code) ? "HD" : "2".equals(code) ? "SD-H" : "SD";
	}

	// ---------- 海报地址 ----------

	/**
	 * 海报列表 (以 ; 分隔) 中按类型下标取一张，拼成图片服务器地址；下标超出时取最后一张
	 */
	public static String getPosterUrl(String posterList, String type) {
		// A null or empty list returns "" without building a URL.
		if (TextUtils.isEmpty(posterList)) {
			return "";
		}
		String[] posters = posterList.split(";");
		// The index is clamped to the last poster: with "a.jpg;b.jpg" and type "5", min(5, 1)
		// gives index 1, so b.jpg is used. A type that is not a number throws
		// NumberFormatException.
		int index = Math.min(Integer.parseInt(type), posters.length - 1);
		// Spaces in the file name become %20 so the name is valid in a URL. The base comes from
		// AccountManager's image base URL.
		return AccountManager.getInstance().getImageBaseUrl() + "images/poster/" + posters[index].replace(" ", "%20");
	}

	public static String getPosterUrl(String posterList) {
		return getPosterUrl(posterList, "0");
	}

	public static String getImageUrl(String path, String type) {
		return getPosterUrl(path, type);
	}

	public static String getImageUrl(String path) {
		return getPosterUrl(path, "0");
	}

	public static String encodeImageUrl(String path, String type) {
		return getPosterUrl(path, type);
	}

	public static String buildImageUrl(String path, String type) {
		return getPosterUrl(path, type);
	}

	public static String buildImagePath(String path, String type) {
		return getPosterUrl(path, type);
	}

	public static String toCoverPath(String posterList) {
		return getPosterUrl(posterList, "0");
	}

	/** 已是完整地址则直接使用 */
	public static String getPosterPath(String poster) {
		// Any value starting with "http", including https, is returned unchanged; null falls
		// through to getPosterUrl, which returns "".
		return poster != null && poster.startsWith("http") ? poster : getPosterUrl(poster, "0");
	}

	// ---------- 提示 ----------

	public static void showMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static void showResultMessage(Activity activity, String message) {
		showMessage(activity, message);
	}

	/** 提示框，确定后打开 intent 指向的页面并关闭当前页面 */
	public static void showAlert(Activity activity, int messageId, Intent intent) {
		// Because the dialog cannot be cancelled, the back key and taps outside it do not close
		// it; only the OK button does.
		new AlertDialog.Builder(activity)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new ActivityFinishListener(intent, activity))
				.show();
	}
}
