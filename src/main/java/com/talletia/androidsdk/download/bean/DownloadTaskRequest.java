/*
 * Plain mutable holder of string fields describing a download to add, with no methods and no
 * validation.
 */
package com.talletia.androidsdk.download.bean;

/**
 * 添加下载任务的请求
 */
public class DownloadTaskRequest {
    public String downloadType;
    public String programCode;
    public String seriesProgramCode;
    public String columnCode;
    public String definition;
    public String downloadUrl;
    public String expiredTime;
    public String pictureUrl;
}
