/*
 * Registers a notification channel so download progress notifications can be posted on Android
 * versions that require one.
 */
package com.talletia.iptvclient.android.download.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Android O 以上的下载通知需要先创建通知渠道
 */
public class NotificationChannelHelper {
    public static void createNotificationChannel(Context context, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id doubles as the user-visible channel name, and IMPORTANCE_LOW shows the
        // notification without sound.
        manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
    }
}
