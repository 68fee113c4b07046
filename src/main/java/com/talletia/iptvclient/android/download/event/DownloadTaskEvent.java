package com.talletia.iptvclient.android.download.event;

public class DownloadTaskEvent {
}
