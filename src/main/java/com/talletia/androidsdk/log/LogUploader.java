/*
 * Posts log JSON to one server address shared by every instance. Each instance pairs a log tag
 * with an optional listener. send reads an optional file into the content field, checks the
 * address, then sends an HTTP POST whose response handler is given this instance. upload wraps a
 * crash callback in a fresh instance and marks the JSON as a crash log.
 */
package com.talletia.androidsdk.log;

import com.talletia.androidsdk.log.upload.CrashUploadCallback;
import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.util.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 把日志以JSON POST到日志服务器(Log_Server_Address), 应答 {"returncode":"0"} 为成功
 */
public class LogUploader {

	public interface UploadListener {
		void onUploadReturn(String returnCode, String errMsg);
	}

	public interface LogUploadCallback extends com.talletia.androidsdk.log.upload.LogUploadCallback {
	}

	/**
	 * Shared instance with no listener, so failures on it before the request goes out are only
	 * logged.
	 */
	private static final LogUploader INSTANCE = new LogUploader("LogUploader", null);
	/**
	 * Static, so calling setServerAddress on any instance changes the address for all of them.
	 */
	private static String sServerAddress;

	public final String tag;
	public final UploadListener uploadListener;

	public LogUploader(String tag, UploadListener uploadListener) {
		this.tag = tag;
		this.uploadListener = uploadListener;
	}

	public static LogUploader getInstance() {
		return INSTANCE;
	}

	public void setServerAddress(String serverAddress) {
		sServerAddress = serverAddress;
	}

	/** 上传崩溃日志文件 */
	public void upload(LogInfo info, final CrashUploadCallback callback) {
		UploadListener listener = new UploadListener() {
			@Override
			public void onUploadReturn(String returnCode, String errMsg) {
				if (callback != null) {
					callback.onCrashFileUploadReturn(returnCode, errMsg);
				}
			}
		};
		try {
			JSONObject json = info.toJson().put("logtype", "crash");
			new LogUploader(tag, listener).send(json, info.getFilePath());
		} catch (JSONException e) {
			// A JSON error while building the fields is reported with the same error code that
			// send uses for its own failures.
			listener.onUploadReturn(String.valueOf(ErrorCodes.add(17800000, 5)), e.getMessage());
		}
	}

	/**
	 * @param json     日志字段
	 * @param filePath 日志文件, 内容放入 "content"; 可为空
	 */
	public void send(JSONObject json, String filePath) {
		try {
			// A null or empty path sends no content field, while a path that can't be read stops
			// the upload.
			if (filePath != null && filePath.length() > 0) {
				json.put("content", new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8));
			}
		} catch (IOException | JSONException e) {
			Logger.error(tag, "read log file fail:" + filePath);
			if (uploadListener != null) {
				uploadListener.onUploadReturn(String.valueOf(ErrorCodes.add(17800000, 5)), e.getMessage());
			}
			return;
		}
		// Checked after the file is read, so a read error is reported before a missing address.
		if (sServerAddress == null || sServerAddress.length() == 0) {
			Logger.warn(tag, "log server address is empty");
			if (uploadListener != null) {
				uploadListener.onUploadReturn(String.valueOf(ErrorCodes.add(17800000, 5)), "log server address is empty");
			}
			return;
		}
		HttpRequest request = new HttpRequest();
		request.addHeader("Content-Type", "application/json; charset=UTF-8");
		request.setBody(json.toString());
		// Nothing is reported to the listener at this point; the response handler receives this
		// uploader, with its tag and listener.
		request.send(sServerAddress, "Post", new com.talletia.androidsdk.logupload.UploadResponseHandler(this));
	}
}
