/*
 * Requests a DRM license for one program. requestLicense builds a JSON body from the program code,
 * the content URL, and the security info and custom data last passed to setLicenseInfo. It POSTs
 * that body on a new worker thread to the license URL and reads the whole reply as the license
 * bytes. The result is posted to the main looper, so the listener runs on the UI thread. A JSON
 * error, a non-200 reply or an exception is only logged, and in those cases the listener is not
 * called.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talletia.androidsdk.log.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DRM许可证管理: 带上安全信息向许可证服务器(Widevine_License_URL)申请节目的许可证,
 * 申请成功后通过LicenseUrlListener返回内容地址、许可证地址和许可证数据
 */
public class DrmPlayerManager {
	private static final String TAG = "DrmPlayerManager";
	private static DrmPlayerManager instance;

	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread rather than on the
	 * worker thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Both fields start empty, so a request made before setLicenseInfo sends empty strings for
	 * them.
	 */
	private String securityInfo = "";
	private String customData = "";

	public static synchronized DrmPlayerManager getInstance(Context context) {
		if (instance == null) {
			instance = new DrmPlayerManager();
		}
		return instance;
	}

	public void setLicenseInfo(String securityInfo, String customData) {
		this.securityInfo = securityInfo;
		this.customData = customData;
	}

	public void requestLicense(final String programCode, final String contentUrl, final String licenseUrl,
			final LicenseUrlListener listener) {
		// The body is built on the caller's thread; if building fails, no thread is started at
		// all.
		final String body;
		try {
			body = new JSONObject().put("programcode", programCode).put("contenturl", contentUrl)
					.put("securityinfo", securityInfo).put("customdata", customData).toString();
		} catch (Exception e) {
			Logger.error(TAG, "build license request failed " + e.getMessage());
			return;
		}
		new Thread("DrmLicense") {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(licenseUrl).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json");
					OutputStream out = conn.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						Logger.error(TAG, "license of " + programCode + " refused, http code " + code);
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream license = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// Reads until read returns -1 at end of stream and appends each chunk; for
					// example, a 10000-byte reply arrives as 4096, 4096 and 1808 bytes.
					for (int n; (n = in.read(buf)) > 0; ) {
						license.write(buf, 0, n);
					}
					in.close();
					final byte[] drmData = license.toByteArray();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onLicenseUrlLoaded(contentUrl, licenseUrl, drmData);
						}
					});
				} catch (Exception e) {
					Logger.error(TAG, "license request to " + licenseUrl + " failed " + e);
				}
			}
		}.start();
	}
}
