/*
 * Forwards a LogUploader result to a crash-upload callback and logs it at debug level; the stored
 * SdkLogManager reference is not read here.
 */
package com.talletia.androidsdk.logupload;

import com.talletia.androidsdk.log.LogUploader;
import com.talletia.androidsdk.log.Logger;

class CrashUploadAdapter implements LogUploader.UploadListener
{

    final SdkLogManager.CrashUploadCallback callback;

    final SdkLogManager uploader;

    CrashUploadAdapter(final SdkLogManager uploader, final SdkLogManager.CrashUploadCallback callback)
    {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onUploadReturn(final String returnCode, final String errMsg)
    {
        // With no callback, the result is dropped and nothing is logged.
        if (this.callback != null)
        {
            // A null returnCode goes through String.valueOf(Object) and arrives as the text
            // "null".
            this.callback.onCrashLogUploadReturn(String.valueOf(returnCode), errMsg);
            Logger.debug("SDKLogMgr", "uploadCrashExceptionLogCallback,returncode:" + returnCode + " errMsg:" + errMsg);
        }
    }
}
