/*
 * Searches the download task list returned by the SDK for the task whose id or "taskID" extra
 * equals the task id given at construction. It stores that task on the fragment and copies the
 * task's "breakPoint" extra to the fragment.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.text.TextUtils;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.DownloadTaskListListener;

import java.util.ArrayList;

class TaskIdDownloadListener implements DownloadTaskListListener {
    final VOPlayControlFragment fragment;
    final String taskId;

    TaskIdDownloadListener(VOPlayControlFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void returnDownloadTaskList(String requestId, int resultCode, String message, ArrayList<DownloadTask> taskList) {
        if (taskList != null) {
            if (taskList.size() > 0) {
                for (int i = 0; i < taskList.size(); i++) {
                    // The first match wins; TextUtils.equals treats two nulls as equal, so a null
                    // task id matches a task whose id is null.
                    if (TextUtils.equals(this.taskId, taskList.get(i).id) || TextUtils.equals(this.taskId, taskList.get(i).extras.get("taskID"))) {
                        this.fragment.downloadTask = taskList.get(i);
                        break;
                    }
                }
            }
        }
        // If nothing matched, downloadTask keeps its earlier value and breakPoint is read from
        // that task.
        if (this.fragment.downloadTask != null) {
            this.fragment.breakPoint = this.fragment.downloadTask.extras.get("breakPoint");
        }
    }
}
