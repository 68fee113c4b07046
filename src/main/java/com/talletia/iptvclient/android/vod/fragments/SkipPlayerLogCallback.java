/*
 * Receives the outcome of the error-log upload started on the error path of
 * DetailSeriesFragmentClosure9 and only writes it to the log.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.LogUploader;

class SkipPlayerLogCallback implements LogUploader.LogUploadCallback {
    final DetailSeriesFragmentClosure9 listener;

    /**
     * 构造方法
     */
    SkipPlayerLogCallback(DetailSeriesFragmentClosure9 skipPlayerUrlListener) {
        listener = skipPlayerUrlListener;
    }

    /**
     * 日志上报结果
     */
    @Override
    public void onErrorLogUploadReturn(String argO, String arg1) {
        // The player has already been opened by the caller, so this only records the upload
        // result.
        Logger.info("DetailSeriesFragment", "upload  getMultiDDefinitionUrl error log result: argo =  "
                + argO + "arg1 = " + arg1);
    }
}
