/*
 * Callback with one method taking an error code and a message string.
 */
package com.talletia.androidsdk.download.callback;

public interface DownloadInitCallback {
    void onInitResult(String strErrorCode, String strErrorMsg);
}
