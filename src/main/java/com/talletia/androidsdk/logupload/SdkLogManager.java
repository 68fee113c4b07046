/*
 * Turns an UploadInfo into one JSON log record and hands it, with the info's log path, to a new
 * LogUploader; init sets the server address LogUploader sends to. Each public upload method wraps
 * its callback in an adapter that LogUploader reports to, and uploadErrorLog first builds a
 * TaggedUploadInfo from a code and a message.
 */
package com.talletia.androidsdk.logupload;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.LogUploader;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.util.DeviceIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK日志上报: 错误日志、崩溃日志与其它日志, 经LogUploader发往日志服务器
 */
public class SdkLogManager {

	public interface LogUploadCallback {
		void onErrorLogUploadReturn(String returnCode, String errMsg);
	}

	public interface CrashUploadCallback {
		void onCrashLogUploadReturn(String returnCode, String errMsg);
	}

	public interface UploadResultCallback {
		void onLogUploadReturn(String returnCode, String errMsg);
	}

	private static final SdkLogManager INSTANCE = new SdkLogManager();

	public static SdkLogManager getInstance() {
		return INSTANCE;
	}

	public void init(String serverAddress) {
		LogUploader.getInstance().setServerAddress(serverAddress);
	}

	public void uploadErrorLog(String errorCode, String errorMsg, LogUploadCallback callback) {
		TaggedUploadInfo info = new TaggedUploadInfo();
		info.setLogType("error");
		info.setLogTag(errorCode);
		info.setLogMessage(errorMsg);
		upload(info, new ErrorUploadAdapter(this, callback));
	}

	public void uploadCrashLog(UploadInfo info, CrashUploadCallback callback) {
		// Overwrites the caller's log type, while uploadLog keeps whatever type the caller set.
		info.setLogType("crash");
		upload(info, new CrashUploadAdapter(this, callback));
	}

	public void uploadLog(UploadInfo info, UploadResultCallback callback) {
		upload(info, new UploadResultAdapter(this, callback));
	}

	private void upload(UploadInfo info, LogUploader.UploadListener listener) {
		// getDeviceId() and getTimestamp() must not return null; an empty value is filled in, the
		// device ID only when AppContext has a context.
		if (info.getDeviceId().length() == 0 && AppContext.getContext() != null) {
			info.setDeviceId(DeviceIdProvider.getDeviceId(AppContext.getContext()));
		}
		if (info.getTimestamp().length() == 0) {
			info.setTimestamp(DateUtil.format(DateUtil.getCurrentDate(), "yyyyMMddHHmmss"));
		}
		JSONObject json = new JSONObject();
		try {
			json.put("logtype", info.getLogType()).put("deviceid", info.getDeviceId()).put("appversion", info.getAppVersion())
					.put("errormsg", info.getErrorMsg()).put("timestamp", info.getTimestamp());
			// Subtype fields come from the first matching instanceof, so at most one branch adds
			// fields.
			if (info instanceof TaggedUploadInfo) {
				json.put("logtag", ((TaggedUploadInfo) info).getLogTag()).put("logmessage", ((TaggedUploadInfo) info).getLogMessage());
			} else if (info instanceof SessionUploadInfo) {
				json.put("sessionname", ((SessionUploadInfo) info).getSessionName()).put("sessionid", ((SessionUploadInfo) info).getSessionId());
			} else if (info instanceof RemarkedUploadInfo) {
				json.put("remark", ((RemarkedUploadInfo) info).getRemark());
			}
		} catch (JSONException e) {
			// A JSON error is reported at once with code ErrorCodes.add(17800000, 5), and nothing
			// is sent.
			listener.onUploadReturn(String.valueOf(com.talletia.androidsdk.util.ErrorCodes.add(17800000, 5)), e.getMessage());
			return;
		}
		new LogUploader("SDKLogMgr", listener).send(json, info.getLogPath());
	}
}
