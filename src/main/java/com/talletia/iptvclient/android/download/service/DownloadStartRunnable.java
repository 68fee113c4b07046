/*
 * When run, queries download tasks from SDKDownloadMgr with the arguments "1" and 1, handing
 * results to a new DownloadTaskCallback built with this runnable.
 */
package com.talletia.iptvclient.android.download.service;

import com.talletia.androidsdk.download.SDKDownloadMgr;

class DownloadStartRunnable implements Runnable {
    final DownloadNotifyService notifyService;

    DownloadStartRunnable(DownloadNotifyService notifyService){
        this.notifyService = notifyService;
    }

    @Override
    public void run() {
        SDKDownloadMgr.getInstance().queryTasks("1", 1, new DownloadTaskCallback(this));
    }

}
