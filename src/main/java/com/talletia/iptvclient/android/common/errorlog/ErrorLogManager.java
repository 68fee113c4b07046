/*
 * Singleton facade over SdkLogManager. init logs the server address at debug level and passes it
 * to the SDK. uploadErrorLog forwards the code, message and callback unchanged, and report is only
 * another name for uploadErrorLog, so both reach the same SDK call.
 */
package com.talletia.iptvclient.android.common.errorlog;

import android.content.Context;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.logupload.SdkLogManager;

/**
 * 业务错误日志上报到日志服务器 (Log_Server_Address)
 */
public class ErrorLogManager {

	private static final ErrorLogManager instance = new ErrorLogManager();

	public static ErrorLogManager getInstance() {
		return instance;
	}

	public void init(String serverAddress, Context context) {
		Logger.debug("ErrorLogManager", "init log server " + serverAddress);
		SdkLogManager.getInstance().init(serverAddress);
	}

	public void uploadErrorLog(String errorCode, String errorMsg, SdkLogManager.LogUploadCallback callback) {
		SdkLogManager.getInstance().uploadErrorLog(errorCode, errorMsg, callback);
	}

	public void report(String errorCode, String errorMsg, SdkLogManager.LogUploadCallback callback) {
		uploadErrorLog(errorCode, errorMsg, callback);
	}
}
