/*
 * Stores the user's download preferences in a private SharedPreferences file and decides whether
 * idle-time downloading may start now. init must run before getDownloadMode can read the stored
 * mode, while the mobile-network flag is read straight from the given context.
 */
package com.talletia.iptvclient.android.download.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.download.DownloadManager;

import java.util.Calendar;
import java.util.Date;

/**
 * 下载设置：下载方式(3 为闲时 00:00-06:00 下载)与是否允许移动网络下载
 */
public class DownloadSettings {

    private static final String PREF = "download_settings";
    public static final int MODE_IDLE_TIME = 3;
    /**
     * Set only by init; null until then.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static int getDownloadMode() {
        // Returns mode 1 both before init and when nothing has been saved.
        return preferences == null ? 1 : preferences.getInt("download_mode", 1);
    }

    public static boolean isConnectNetworkAllowed(Context context) {
        // Opens the preferences itself, so this works even if init was never called; the default
        // is false.
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean("mobile_network_allowed", false);
    }

    /** 闲时下载：只在 00:00-06:00 之间开启下载 */
    public static void checkAndStartDownload() {
        // Uses the device's local time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Logger.debug("DownloadSettings", "idle-time download, hour = " + hour);
        // Hours 0 through 5 pass, so 05:59 starts a download and 06:00 does not; the download
        // manager must also allow downloading.
        if (hour < 6 && DownloadManager.getInstance().isDownloadAllowed()) {
            // No callback is supplied, so the result of the start request is not observed.
            SDKDownloadMgr.getInstance().startDownload(1, null);
        }
    }

    public static boolean isExpired(Date expiredDate) {
        // A null date counts as not expired, so a task without a usable expiry date stays
        // playable.
        return expiredDate != null && expiredDate.before(new Date());
    }
}
