/*
 * Receives the outcome of the error-log upload started on the error path of
 * DetailSeriesFragmentClosure8 and only writes it to the log.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.LogUploader;

class MultiDefinitionLogCallback implements LogUploader.LogUploadCallback {
    final DetailSeriesFragmentClosure8 listener;

    /**
     * 构造方法
     */
    MultiDefinitionLogCallback(DetailSeriesFragmentClosure8 multiDefinitionUrlListener) {
        listener = multiDefinitionUrlListener;
    }

    /**
     * 日志上报结果
     */
    @Override
    public void onErrorLogUploadReturn(String argO, String arg1) {
        // Both returned values are logged as they are; nothing else is changed.
        Logger.info("DetailSeriesFragment", "upload  getMultiDDefinitionUrl error log result: argo =  "
                + argO + "arg1 = " + arg1);
    }
}
