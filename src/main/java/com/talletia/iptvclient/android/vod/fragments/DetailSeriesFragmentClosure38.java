/*
 * Receives the list of download tasks and hands it to the fragment's prepareLocalDownloadedPlayUrl
 * on the main thread. It either calls it directly or posts a runnable through the fragment's
 * activity.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.os.Looper;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.listener.DownloadTaskListener;
import com.talletia.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

class DetailSeriesFragmentClosure38 implements DownloadTaskListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure38(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    public void returnDownloadTaskList(String status, final int errorCode, String errorMsg, final ArrayList<DownloadTask> arraylist) {
        Logger.info("DetailSeriesFragment", "status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg +
                ", arraylist = " + arraylist);
        // If the callback already runs on the main looper, the list is handled at once and the
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.fragment.prepareLocalDownloadedPlayUrl(arraylist);
            return;
        }
        // From another thread, nothing is posted when the activity is null or finishing, so the
        // list is dropped in that case.
        if (this.fragment._mActivity != null && !this.fragment._mActivity.isFinishing()) {
            this.fragment._mActivity.runOnUiThread(new DetailSeriesFragmentClosure38Runnable(this, arraylist));
        }
    }
}
