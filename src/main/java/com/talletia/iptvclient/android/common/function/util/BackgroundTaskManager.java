/*
 * Starts download handling at app start and reacts to MainThreadEvent posts on the default
 * EventBus; init must run before such events can reach this singleton, since it is the call that
 * registers it, and uninit stops delivery.
 */
package com.talletia.iptvclient.android.common.function.util;

import android.os.Build;

import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.download.DownloadManager2;
import com.talletia.iptvclient.android.download.util.DownloadSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BackgroundTaskManager {

    private static BackgroundTaskManager instance = new BackgroundTaskManager();

    public static BackgroundTaskManager getInstance() {
        return instance;
    }

    public void init() {
        Logger.info("SuperManager", "init");
        DownloadManager2.getInstance().init();
        // EventBus rejects registering the same subscriber twice, so repeated init calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void uninit() {
        Logger.info("SuperManager", "uninit");
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode set, EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        Logger.info("SuperManager", "login return event");
        // Above API 19 the download manager is re-initialised; on API 19 and lower the stored
        // download mode picks the path: mode 3 runs the start check, any other mode calls
        // operateDownloads with operation 1 and no listener.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            DownloadManager2.getInstance().init();
        } else {
            int downloadSetting = DownloadSettings.getDownloadMode();
            if (downloadSetting == 3) {
                Logger.info("SuperManager",
                        "begin to check if need to start download when app start");
                DownloadSettings.checkAndStartDownload();
            } else {
                SDKDownloadMgr.getInstance().operateDownloads(1,
                        (com.talletia.androidsdk.download.listener.DownloadListener) null);
            }

        }
    }

    public void start() {
        init();
    }

    public void release() {
        uninit();
    }
}
