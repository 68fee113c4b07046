/*
 * Advert client for the portal. Three query methods fetch live, catch-up and on-demand advert XML,
 * playNotify reports playback, and getBannerAds downloads an image to a file. The queries and
 * playNotify build a GET request for a named portal page from a request object filled with the
 * caller's parameters, send the account cookie, and hand the reply to a listener holder that wraps
 * the caller's listener. getBannerAds does its own download on a new thread and reports back on
 * the main thread.
 */
package com.talletia.sdkads;

import android.os.Handler;
import android.os.Looper;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.http.download.IHttpDownloadListener;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;
import com.talletia.androidsdk.service.channel.EpgRequest;
import com.talletia.androidsdk.service.play.GetAdPlayUrlReq;
import com.talletia.androidsdk.service.play.PlayNotifyReq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 广告: 直播/回看/点播的贴片广告(XML), 播放通知, 海报广告图片下载
 */
public class SDKAdMgr {
	private static final String TAG = "SDKAdMgr";

	public interface OnChannelAdsReturnListener {
		void onChannelAdsReturn(int returncode, String errorMsg, String dataXml);
	}

	public interface OnRChannelAdsReturnListener {
		void onRChannelAdsReturn(int returncode, String errorMsg, String dataXml);
	}

	public interface OnVoDAdsReturnListener {
		void onVoDAdsReturn(int returncode, String errorMsg, String dataXml);
	}

	public interface OnPlayNotifyReturnListener {
		void onPlayNotifyReturn(int returncode, String errorMsg);
	}

	public interface OnBannerAdsReturnListener {
		void onBannerAdsReturn(int returncode, String errorMsg, String filePath);
	}

	/** contentcode: 频道code, terminalflag */
	public void queryChannelAds(HashMap<String, String> params, OnChannelAdsReturnListener listener) {
		request("querychannelads", params, new ChannelAdsRequestListener(this, listener));
	}

	/** contentcode: 回看节目的频道code */
	public void queryRChannelAds(HashMap<String, String> params, OnRChannelAdsReturnListener listener) {
		request("queryrchannelads", params, new RChannelAdsRequestListener(this, listener));
	}

	/** contentcode: 点播节目code */
	public void queryVoDAds(HashMap<String, String> params, OnVoDAdsReturnListener listener) {
		request("queryvodads", params, new VoDAdsRequestListener(this, listener));
	}

	/** contenttype, programcode, columncode, definition */
	public void playNotify(HashMap<String, String> params, OnPlayNotifyReturnListener listener) {
		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		// Read on each call, so it follows the account's current cookie.
		request.addHeader("Cookie", AccountManager.getInstance().getCookie());
		request.request(EpgRequest.url(null, "playnotify", EpgRequest.fill(new PlayNotifyReq(), params)), "GET",
				new PlayNotifyListenerHolder(this, listener));
	}

	private void request(String page, HashMap<String, String> params, DataReturnListener listener) {
		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		request.addHeader("Cookie", AccountManager.getInstance().getCookie());
		// Each query fills GetAdPlayUrlReq; only the page name differs between them.
		request.request(EpgRequest.url(null, page, EpgRequest.fill(new GetAdPlayUrlReq(), params)), "GET", listener);
	}

	/** 下载海报广告图片到file */
	public void getBannerAds(final String url, final File file, OnBannerAdsReturnListener listener) {
		final IHttpDownloadListener download = new BannerAdsDownloadListener(this, listener);
		// Bound to the main looper so the listener is called on the UI thread, whatever thread
		// called this method.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread("SDKAdMgr-banner") {
			public void run() {
				int code = 0;
				String msg = "";
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					// 200 becomes 0; any other status is reported as the status itself, and
					// nothing is written.
					code = c.getResponseCode() == 200 ? 0 : c.getResponseCode();
					if (code == 0) {
						// Both streams close even if copying fails.
						try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
							byte[] b = new byte[8192];
							// Stops when read returns -1 at end of stream.
							for (int n; (n = in.read(b)) > 0; ) {
								out.write(b, 0, n);
							}
						}
					}
				} catch (Exception e) {
					Logger.error(TAG, "banner " + url + ": " + e);
					// Any failure, including one mid-copy that leaves a partial file, is reported
					// as -1 with the exception message, which becomes the text null if there is
					// none.
					code = -1;
					msg = String.valueOf(e.getMessage());
				}
				// Copied to final locals so the Runnable can capture them.
				final int returncode = code;
				final String errorMsg = msg;
				main.post(new Runnable() {
					public void run() {
						// The file path is passed only on success; otherwise null.
						download.onDownloadReturn(returncode, errorMsg, returncode == 0 ? file.getPath() : null);
					}
				});
			}
		}.start();
	}
}
