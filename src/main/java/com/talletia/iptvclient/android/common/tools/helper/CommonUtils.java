/*
 * Static helpers for four separate jobs: making a grayscale copy of a bitmap, deleting a file
 * tree, checking for a connected network, and writing the session cookie into the WebView cookie
 * store. The grayscale path reads each pixel, blends it onto white by its alpha, then takes a
 * weighted luminance. syncCookies takes its session id and domain either from stored preferences
 * or from the live account, depending on a stored login-failed flag.
 */
package com.talletia.iptvclient.android.common.tools.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;

import java.io.File;

public class CommonUtils {

	private final static String TAG = CommonUtils.class.getName();

	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		if (bmpOriginal == null)
			return null;
		int width, height;
		height = bmpOriginal.getHeight();
		width = bmpOriginal.getWidth();

		// Pixels are written row by row, which is the layout with stride width that createBitmap
		// expects.
		int[] desPix = new int[height * width];
		int offset = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int pix = bmpOriginal.getPixel(j, i);
				desPix[offset++] = toGray(pix);
			}
		}

		// The result is fully opaque because Color.rgb sets alpha to 255; transparency was already
		// folded into the colour by getr.
		return Bitmap.createBitmap(desPix, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int toGray(int color) {

		int alpha = Color.alpha(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		red = getr(alpha, red);
		green = getr(alpha, green);
		blue = getr(alpha, blue);
		// Integer luminance 0.299R + 0.587G + 0.114B; for example, pure red 255 gives 255*299/1000
		// = 76.
		int gray = (red * 299 + green * 587 + blue * 114) / 1000;
		color = Color.rgb(gray, gray, gray);
		return color;
	}

	// blends the channel over white according to alpha
	private static int getr(int alpha, int color) {
		// Alpha 0 turns the channel to 255 (white), and alpha 128 over a channel of 0 gives 127.
		color = alpha * color / 255 + 255 - alpha;
		if (color > 255) {
			color = 255;
		}
		return color;
	}

	// file
	public static void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();

		} else if (fileOrDirectory.isDirectory()) {
			File[] fs = fileOrDirectory.listFiles();
			// An empty directory, or one whose listFiles returns null, is deleted at once.
			// Otherwise its children go first, since File.delete fails on a non-empty directory.
			if (fs != null && fs.length != 0) {

				for (int i = 0; i < fs.length; i++) {
					deleteRecursively(fs[i]);
				}
				fileOrDirectory.delete();
			} else {
				fileOrDirectory.delete();
			}
		}
	}

	// network
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			// Reports true only when an active network exists, is available, and reports both
			// isConnected and the CONNECTED state.
			if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()
					&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			} else {
				return false;
			}
		}
	}

	// cookie
	public static void syncCookies(Context context) {
		AppPreference ap = new AppPreference(context);

		String url;
		String strJSessionID;
		String strEpgDomain;
		url = AccountManager.getInstance().getUrl();

		// When the stored flag is "1", the session id and EPG address saved in preferences are
		// used instead of the account manager's values.
		if (ap.getLoginFailed().equals("1")) {
			strJSessionID = ap.getSessionId();
			strEpgDomain = ap.getEpgAddress();
		} else {
			strJSessionID = AccountManager.getInstance().getJSessionId();
			strEpgDomain = AccountManager.getInstance().getEpgDomain();

		}
		// Nothing is written unless both the session id and the domain are non-empty.
		if (StringUtils.isEmpty(strJSessionID) || StringUtils.isEmpty(strEpgDomain)) {
			Logger.debug(TAG, "url、strJSessionID or strEpgDomain has one is empty");
			return;
		}

		CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		String mCookie = "JSESSIONID=" + strJSessionID + "; domain=" + strEpgDomain;
		// The cookie key is the domain and the account url joined by a colon; domain d and url u
		// give "d:u".
		url = strEpgDomain + ":" + url;
		Logger.debug(TAG, "Set " + url + " cookie, domain=" + strEpgDomain);

		String strOldCookie = cookieManager.getCookie(url);
		Logger.debug(TAG, "strOldCookie exists=" + !StringUtils.isEmpty(strOldCookie));
		cookieManager.setAcceptCookie(true);

		// Any existing cookie for this key clears every stored cookie, not only this one, before
		// the new session cookie is set.
		if (!StringUtils.isEmpty(strOldCookie)) {
			cookieManager.removeAllCookie();
		}
		cookieManager.setCookie(url, mCookie);

		String strCurCookie = cookieManager.getCookie(url);
		Logger.debug(TAG, "strCurCookie exists=" + !StringUtils.isEmpty(strCurCookie));

		// getInstance is static, so this flushes the shared sync manager created above and
		// persists the cookie store.
		cookieSyncMngr.getInstance().sync();
	}

}
