/*
 * Uploads the recorded debug log: it takes LogRecorder's file, tags the JSON with logtype debug
 * and hands both to a new LogUploader, whose listener forwards the result to the caller's
 * callback.
 */
package com.talletia.androidsdk.log;

import org.json.JSONObject;

import java.io.File;

/**
 * 上传LogRecorder记录的调试日志
 */
public class DebugLogUploader {

	public interface UploadCallback {
		void onDebugLogUploadReturn(String returnCode, String errMsg);
	}

	public static void upload(final UploadCallback callback) {
		File file = LogRecorder.getLogFile();
		try {
			new LogUploader("DebugLogUploader", new LogUploader.UploadListener() {
				@Override
				public void onUploadReturn(String returnCode, String errMsg) {
					if (callback != null) {
						callback.onDebugLogUploadReturn(returnCode, errMsg);
					}
				}
			}).send(new JSONObject().put("logtype", "debug"), file == null || !file.exists() ? null : file.getPath());
		} catch (org.json.JSONException e) {
			// Reached only if building the JSON fails, and the callback is then never called.
			Logger.error("DebugLogUploader", e.getMessage());
		}
	}
}
