package com.talletia.iptvclient.android.download;

import java.io.Serializable;

/**
 * 下载条目的item
 * 
 */
public class DownloadItem implements Serializable{}
