/*
 * Adds nothing to SdkLogManager.LogUploadCallback and only renames it in this package.
 */
package com.talletia.androidsdk.log.upload;

import com.talletia.androidsdk.logupload.SdkLogManager;

public interface LogUploadCallback extends SdkLogManager.LogUploadCallback {
}
