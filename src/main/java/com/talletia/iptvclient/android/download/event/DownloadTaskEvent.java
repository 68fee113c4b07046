/*
 * Carries a new download task from the detail page to the download notification service. It
 * bundles the SDK request, its task info map, a definition, and the operation listener. All fields
 * start as null until set.
 */
package com.talletia.iptvclient.android.download.event;

import com.talletia.androidsdk.download.bean.DownloadTaskRequest;
import com.talletia.androidsdk.download.listener.TaskOperListener;

import java.util.HashMap;

/**
 * 详情页发给下载通知服务的新增下载任务
 */
public class DownloadTaskEvent {

    /**
     * Definition (for example SD or HD) chosen for this task.
     */
    private String definition;
    private DownloadTaskRequest request;
    /**
     * The map is stored by reference, so later changes by the sender are visible to the receiver.
     */
    private HashMap<String, String> taskInfo;
    private TaskOperListener listener;

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public DownloadTaskRequest getRequest() {
        return request;
    }

    public void setRequest(DownloadTaskRequest request) {
        this.request = request;
    }

    public HashMap<String, String> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(HashMap<String, String> taskInfo) {
        this.taskInfo = taskInfo;
    }

    /**
     * Alias of setTaskInfo.
     */
    public void setParams(HashMap<String, String> params) {
        setTaskInfo(params);
    }

    public TaskOperListener getListener() {
        return listener;
    }

    public void setListener(TaskOperListener listener) {
        this.listener = listener;
    }
}
