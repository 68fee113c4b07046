/*
 * Callback with one method taking a crash-upload return code and an error message.
 */
package com.talletia.androidsdk.log.upload;

public interface CrashUploadCallback {
	void onCrashFileUploadReturn(String returnCode, String errMsg);
}
