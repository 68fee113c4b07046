package com.talletia.androidsdk.download.bean;

public class DownloadTask extends DownloadTaskBean {
}
