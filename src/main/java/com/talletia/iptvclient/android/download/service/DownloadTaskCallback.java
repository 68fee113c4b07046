/*
 * Passes a downloading-task query result to the notification service through the runnable that
 * issued the query.
 */
package com.talletia.iptvclient.android.download.service;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.TaskListListener;

import java.util.ArrayList;

/**
 * 下载中任务的查询结果交给通知服务
 */
class DownloadTaskCallback implements TaskListListener {
    /**
     * Kept for its notifyService field, which is the service to update.
     */
    final DownloadStartRunnable runnable;

    DownloadTaskCallback(DownloadStartRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void returnDownloadTaskList(String status, int errorCode, String errorMsg, ArrayList<DownloadTask> tasks) {
        // Status and error details are ignored; an error that yields a null list stops the service
        // through showProgress.
        runnable.notifyService.showProgress(tasks);
    }
}
