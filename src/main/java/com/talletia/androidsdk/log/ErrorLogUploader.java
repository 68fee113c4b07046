/*
 * Holds only a nested callback type that adds nothing to the upload package's LogUploadCallback.
 */
package com.talletia.androidsdk.log;

public class ErrorLogUploader {

	public interface LogUploadCallback extends com.talletia.androidsdk.log.upload.LogUploadCallback {
	}
}
