package com.talletia.androidsdk.download.bean;

import java.util.HashMap;

/**
 * 下载任务: properties 为任务信息(taskID, taskStatus, sizeAlreadyDownloaded, videoSize, localPath ...)
 */
public class DownloadTask {
    public String taskId;
    public String id;
    public HashMap<String, String> properties = new HashMap<String, String>();
    /**
     * taskInfo and extras are the same map object as properties, so a put through any of them
     * shows in all three. Reassigning properties leaves the other two on the old map.
     */
    public HashMap<String, String> taskInfo = properties;
    public HashMap<String, String> extras = properties;
    /** 已下载字节数, 同 properties 中 sizeAlreadyDownloaded */
    public String downloadedSize = "0";
}
