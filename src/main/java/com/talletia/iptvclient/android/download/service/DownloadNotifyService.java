/*
 * Background service that forwards new download requests to the download SDK and keeps a progress
 * notification up to date. Requests arrive as sticky DownloadTaskEvents on EventBus, so one posted
 * before the service registered is still delivered. Each start command restarts the refresh
 * runnable on the main thread; its query result comes back through DownloadTaskCallback to
 * showProgress, which either redraws the notification and schedules the next refresh or, when no
 * task is downloading, removes the notification and stops the service.
 */
package com.talletia.iptvclient.android.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.download.event.DownloadTaskEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下载通知服务：接收新增下载任务交给下载SDK，并在通知栏显示下载进度，全部完成后退出
 */
public class DownloadNotifyService extends Service {

    private static final String CHANNEL_ID = "blackdownload";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Milliseconds between progress refreshes while tasks remain.
     */
    private static final long REFRESH_INTERVAL = 2000;

    /**
     * Bound to the main looper, so showProgress and the notification updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks can reliably cancel any pending refresh.
     */
    private final DownloadStartRunnable refresh = new DownloadStartRunnable(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets any sticky DownloadTaskEvent posted earlier be delivered at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps repeated start commands from running several refresh loops in
        // parallel.
        handler.removeCallbacks(refresh);
        handler.post(refresh);
        // If the system kills the service it is not recreated; the next start command revives it.
        return START_NOT_STICKY;
    }

    @Subscribe(sticky = true)
    public void onEvent(DownloadTaskEvent event) {
        // The sticky copy is removed so the same task is not added again when the service
        // registers on a later start.
        EventBus.getDefault().removeStickyEvent(event);
        HashMap<String, String> taskInfo = event.getTaskInfo();
        // A definition already in the task info takes priority; the event's value is used only
        // when the key is absent.
        if (taskInfo.get("taskDefinition") == null) {
            taskInfo.put("taskDefinition", event.getDefinition());
        }
        Logger.debug("DownloadNotifyService", "add download task " + taskInfo.get("taskID"));
        SDKDownloadMgr.getInstance().addTask(event.getRequest(), taskInfo, event.getListener());
    }

    /** 通知栏显示下载中任务的总进度 */
    void showProgress(ArrayList<DownloadTask> tasks) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A null or empty list means nothing is downloading, so the notification is removed and
        // the service stops itself.
        if (tasks == null || tasks.isEmpty()) {
            manager.cancel(NOTIFICATION_ID);
            stopSelf();
            return;
        }
        double done = 0;
        double total = 0;
        for (DownloadTask task : tasks) {
            // Totals are summed across all tasks, so the bar shows overall progress rather than
            // that of one task.
            done += Double.parseDouble(task.downloadedSize);
            String size = task.properties.get("videoSize");
            // A missing or empty videoSize adds zero to the total, so that task's downloaded bytes
            // still count toward done.
            total += size == null || size.isEmpty() ? 0 : Double.parseDouble(size);
        }
        // For example, 50 and 150 downloaded of two 200-sized videos give 200 * 100 / 400 = 50%; a
        // total of zero shows 0% instead of dividing by zero.
        int percent = total > 0 ? (int) (done * 100 / total) : 0;
        // The title uses the first task's video name, and the text reads as task count then
        // percent, for example "2 / 50%".
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(tasks.get(0).properties.get("videoName"))
                .setContentText(tasks.size() + " / " + percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
        // Rescheduling only happens while tasks remain, so the refresh loop ends on its own once
        // the list is empty.
        handler.postDelayed(refresh, REFRESH_INTERVAL);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending refresh so showProgress is not called on a destroyed service.
        handler.removeCallbacks(refresh);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }
}
