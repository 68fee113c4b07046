package com.talletia.androidsdk.download.callback;

public interface DownloadOperationCallback {
    void onOperationResult(String strErrorCode, String strErrorMsg);
}
