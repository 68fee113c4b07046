package com.talletia.iptvclient.android.download.service;

public class DownloadNotifyService extends android.app.Service {
 public android.os.IBinder onBind(android.content.Intent i){return null;}
}
