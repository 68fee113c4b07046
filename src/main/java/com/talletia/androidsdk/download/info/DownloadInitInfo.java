/*
 * Plain holder of string settings for download setup, such as the DRM server, storage paths, MAC
 * and minimum space, with no checks.
 */
package com.talletia.androidsdk.download.info;

/**
 * 下载SDK初始化信息
 */
public class DownloadInitInfo {
    public String drmIp;
    public String drmPort;
    public String companyName;
    public String drmStorePath;
    public String downloadAllPath;
    public String downloadVideoPath;
    public String mac;
    public String connectNetwork;
    public String minimumSpace;
    public String downloadType;
}
