package com.talletia.iptvclient.android.vod.fragments;

import android.os.Looper;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.listener.DownloadTaskListener;
import com.talletia.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

class DetailSeriesFragmentClosure38 implements DownloadTaskListener {
    final DetailSeriesFragment this$0;

    DetailSeriesFragmentClosure38(DetailSeriesFragment this$0) {
        this.this$0=this$0;
    }

    public void returnDownloadTaskList(String status, final int errorCode, String errorMsg, final ArrayList<DownloadTask> arraylist) {
        Logger.info("DetailSeriesFragment", "status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg +
                ", arraylist = " + arraylist);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.this$0.prepareLocalDownloadedPlayUrl(arraylist);
            return;
        }
        if (this.this$0._mActivity != null && !this.this$0._mActivity.isFinishing()) {
            this.this$0._mActivity.runOnUiThread(new DetailSeriesFragmentClosure38Runnable(this, arraylist));
        }
    }
}
