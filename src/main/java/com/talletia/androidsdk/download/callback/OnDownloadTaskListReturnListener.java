/*
 * Callback that receives a status string, an integer error code, a message and a list of
 * DownloadTask objects.
 */
package com.talletia.androidsdk.download.callback;

import com.talletia.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

public interface OnDownloadTaskListReturnListener {
    void returnDownloadTaskList(String status, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList);
}
