/*
 * Keeps a per-user list of programme reminders (Prevue items), saves it as JSON in a CacheStore
 * and arms one AlarmManager alarm that broadcasts to TvAlarmReceiver a set interval before the
 * begin time of the reminder at index 0. Other parts of the app send "com.tv.remindReceive"
 * broadcasts carrying a Prevue and an operation type to add or remove a reminder. Each change
 * filters out past entries, sorts the list, re-arms the alarm and saves. The list, store and
 * preferences are static fields set up by onStartCommand, so the static helpers isReminderExists
 * and canAddReminder return false until the service has been started. showReminderNotification
 * either posts a notification or opens the main screen directly, depending on whether the app's
 * task is on top and in the background.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.CacheStore;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.Splashscreen;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.function.receiver.TvAlarmReceiver;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

public class TvReminderManager extends Service {

    private static final String TAG = "TvReminderManager";
    private TvReminderReceiver reminderReceiver;
    /**
     * Shared by the service instance and the static helpers. After filterExpiredReminders it is
     * sorted with PrevueTimeComparator, and element 0 is the one the alarm is set for. It is
     * filled and emptied in place, so every holder of this reference sees the changes.
     */
    static List<Prevue> reminderList;
    private static CacheStore cacheStore;
    private static AppPreference userManager;
    /**
     * Cap used only when the config key LiveTv_Alert_Max_Num is empty; a non-empty value replaces
     * it.
     */
    public static int maxReminderCount = 5;
    /**
     * 5 * 60 * 1000 = 300000 ms (five minutes). It is the lead time used when
     * LiveTv_Alert_Interval is empty; a configured value in minutes is multiplied the same way.
     */
    public static int defaultAdvanceTime = 5 * 60 * 1000;
    public static String reminderKey = "tv_reminder";
    public static String operationTypeKey = "reminder_operation_type";
    /**
     * TvReminderReceiver removes a reminder for this value (-1) and adds one for ACTION_ADD (1).
     * Any other value, including the default 0 for a missing extra, is ignored.
     */
    public static int ACTION_SUBSCRIBE = -1;
    public static int ACTION_ADD = 1;
    /**
     * Same key string as operationTypeKey, so senders can use either name. OPERATION_CANCEL below
     * likewise carries the same -1 as ACTION_SUBSCRIBE.
     */
    public static String EXTRA_OPERATION = operationTypeKey;
    public static int OPERATION_CANCEL = ACTION_SUBSCRIBE;
    /**
     * Notification id source, pre-incremented so the first id is 1. It is an instance field, so it
     * starts again at 0 whenever a new service instance is created.
     */
    private int notificationCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        reminderReceiver = new TvReminderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tv.remindReceive");
        // From API 33 (TIRAMISU) a dynamically registered receiver must state whether it is
        // exported. RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reminderReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reminderReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver must be unregistered before the service goes away. The shared list is then
        // cleared, not nulled, so the static helpers see an empty list afterwards.
        unregisterReceiver(reminderReceiver);
        if (reminderList != null) {
            reminderList.clear();
        }
    }

    /**
     * Returns false for an empty code or before initialize has created the list; otherwise it does
     * a linear scan comparing prevue codes.
     */
    public static boolean isReminderExists(String tvCode) {
        if (TextUtils.isEmpty(tvCode) || reminderList == null) {
            return false;
        }
        Logger.debug(TAG, "reminder size is " + reminderList.size());
        for (Prevue reminder : reminderList) {
            if (TextUtils.equals(reminder.getPrevuecode(), tvCode)) {
                Logger.debug(TAG, "exists id is " + tvCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so each start builds a new list and reloads it from storage
        // instead of keeping the one already in memory.
        initialize();
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(1001, new Notification());
        } else {
            // On API 18 and up, InnerService is started as well. It takes foreground with the same
            // id 1001 and then drops it again (see InnerService).
            this.startService(new Intent(this, InnerService.class));
            startForeground(1001, new Notification());
        }
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * Order matters: userManager and cacheStore must exist before loadReminders reads them. The
     * alarm callback is registered before the alarm is armed, so an alarm that fires at once still
     * has its callback.
     */
    private void initialize() {
        userManager = new AppPreference(this);
        reminderList = new ArrayList<>();
        cacheStore = new CacheStore(getApplicationContext(), reminderKey);
        TvAlarmReceiver.setCallback(new ReminderInitTask(this));
        loadReminders();
        scheduleNextAlarm();
    }

    /**
     * according to the reminder list, schedule the next alarm.
     */
    @SuppressWarnings("deprecation")
    final void scheduleNextAlarm() {

        // 1000 is used only when LiveTv_Alert_Interval is empty, giving a keep threshold of 1000 -
        // 10000 = -9000 ms. That keeps reminders that began up to 9 s ago. With the config set to
        // "10", the threshold becomes 600000 - 10000 = 590000 ms.
        filterExpiredReminders(1000);
        if (reminderList != null && reminderList.size() != 0) {
            try {
                Logger.debug(TAG, "getNextmReminderDataList.size=" + reminderList.size());
                // Dots in the stored begin time are turned into dashes so the string matches the
                // yyyy-MM-dd HH:mm:ss pattern below.
                String beginLiveDate = reminderList.get(0).getBegintime().replace(".", "-");
                // This path measures against the device clock, while rescheduleAlarm, addReminder
                // and the filter use getServerTime.
                long now = System.currentTimeMillis();

                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt1 = sim.parse(beginLiveDate);
                // A non-numeric config value makes Integer.valueOf throw NumberFormatException,
                // which is not caught by the ParseException handler.
                String interval = AppConfig.getConfig("LiveTv_Alert_Interval");
                int delayTime = defaultAdvanceTime;
                if (!TextUtils.isEmpty(interval)) {
                    delayTime = Integer.valueOf(interval) * 60 * 1000;
                }
                // Example: a programme begins 30 min from now and the interval config is empty, so
                // 1800000 - 0 - 300000 = 1500000 ms and the alarm fires in 25 min. A programme
                // already inside the lead time gives a negative value, which is clamped to 0 and
                // fires at once.
                long delaytime = dt1.getTime() - now - delayTime;
                if (delaytime <= 0) {
                    delaytime = 0;
                }
                Logger.error(TAG, "@@@@@@@@@@NextStartTime=" + dt1.getTime() + "，nowTime=" + now + "，DEFAULT_ADVANCE_TIME=" + delayTime
                        + ",delaytime is " + delaytime / 1000 + "s");
                AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent intent = new Intent(getApplicationContext(), TvAlarmReceiver.class);
                // The same request code 0 and the same target intent resolve to the same
                // PendingIntent, so the cancel on the next line removes any earlier alarm and only
                // one stays pending.
                PendingIntent pendIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
                mAlarmManager.cancel(pendIntent);
                long firstime = SystemClock.elapsedRealtime();
                // The trigger is on the elapsed-realtime clock, so wall-clock changes do not move
                // it; the WAKEUP type wakes the device when the alarm is due.
                mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime + Long.valueOf(delaytime).intValue(), pendIntent);

            } catch (ParseException e) {
                e.printStackTrace();
                Logger.warn(TAG, "ParseException");
            }
        }
    }

    /**
     * Asks for up to 100 running tasks and returns true when any of them has both its top and base
     * activity in the given package.
     */
    private boolean isAppOnTop(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : am.getRunningTasks(100)) {

            if (runningTaskInfo.topActivity.getPackageName().equals(packageName) && runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Three outcomes. If the app has no task on top, a notification opens Splashscreen with
     * TvAlert_reminder. If it has a task but is in the background, a notification opens
     * MainActivityNew with TvAlert_needConfirm false. If it is in the foreground, MainActivityNew
     * is launched at once with TvAlert_needConfirm true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void showReminderNotification(Prevue tvShowItem) {

        Logger.debug(TAG, "LiveTv_Alert_Interval:" + defaultAdvanceTime);
        // The server time is only logged here; it does not affect which path is taken.
        long serverTimeCur = getServerTime();
        Calendar serverTime = Calendar.getInstance();
        serverTime.setTimeInMillis(serverTimeCur);
        Logger.debug(
                TAG,
                "server time: day " + serverTime.get(Calendar.DATE) + " " + serverTime.get(Calendar.HOUR_OF_DAY) + ":" + serverTime.get(Calendar.MINUTE) + ":"
                        + serverTime.get(Calendar.SECOND));
        boolean isRunning = isAppOnTop(getApplicationContext(), getApplicationContext().getPackageName());
        Logger.debug(TAG, "is App running :" + isRunning);
        // Starts as true and is only checked when isRunning holds, so the value matters only after
        // DeviceUtils has set it.
        boolean isBackgourndRunning = true;

        if (isRunning) {
            isBackgourndRunning = DeviceUtils.isAppInBackground(getApplicationContext());

        }
        Logger.debug(TAG, "is background running:" + isBackgourndRunning);
        PendingIntent pendingIntent = null;
        Intent intent = null;
        Random r = new Random();
        // A random request code from 0 to 9999 keeps FLAG_CANCEL_CURRENT from replacing the
        // PendingIntent of an earlier reminder notification, unless two codes happen to be equal.
        int code = r.nextInt(10000);

        if (isRunning) {
            if (isBackgourndRunning) {
                intent = new Intent(this, MainActivityNew.class);
                intent.putExtra("TvAlert_tvCode", tvShowItem.getChannelcode());
                intent.putExtra("TvAlert_prevuename", tvShowItem.getPrevuename());
                intent.putExtra("TvAlert_TvShowItem", (Prevue) tvShowItem);
                intent.putExtra("TvAlert_needConfirm", false);
                pendingIntent = PendingIntent.getActivity(this, code, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                // 通过Notification.Builder来创建通知，注意API Level
                // API16之后才支持
                NotificationManager mNFManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(this);
                builder.setContentTitle(getString(R.string.reminder_live_dialog_title));
                builder.setContentText(String.format(getString(R.string.reminder_live_context), tvShowItem.getPrevuename()));
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_ALL);

                Notification notification = builder.build();
                //自动清除
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // A fresh id per reminder means each one shows as its own notification instead of
                // replacing the last.
                mNFManager.notify(++notificationCounter, notification);
                Logger.debug(TAG, "在后台运行，收到直播提醒消息");
            } else {
                intent = new Intent(this, MainActivityNew.class);
                intent.putExtra("TvAlert_tvCode", tvShowItem.getChannelcode());
                intent.putExtra("TvAlert_prevuename", tvShowItem.getPrevuename());
                intent.putExtra("TvAlert_TvShowItem", (Prevue) tvShowItem);
                intent.putExtra("TvAlert_needConfirm", true);

                try {
                    // Request code 0 is enough here because the PendingIntent is sent right away
                    // rather than kept in a notification.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    // 调用pendingintent的send方法，直接执行跳转动作
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                }
            }
        } else {
            intent = new Intent(this, Splashscreen.class);
            intent.putExtra("TvAlert_tvCode", tvShowItem.getChannelcode());
            intent.putExtra("TvAlert_prevuename", tvShowItem.getPrevuename());
            intent.putExtra("TvAlert_TvShowItem", (Prevue) tvShowItem);
            intent.putExtra("TvAlert_reminder", true);
            pendingIntent = PendingIntent.getActivity(this, code, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // 通过Notification.Builder来创建通知，注意API Level
            // API16之后才支持
            NotificationManager mNFManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle(getString(R.string.reminder_live_dialog_title));
            builder.setContentText(String.format(getString(R.string.reminder_live_context), tvShowItem.getPrevuename()));
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);

            Notification notification = builder.build();
            //自动清除
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNFManager.notify(++notificationCounter, notification);

            Logger.debug(TAG, "进程被杀掉");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    /**
     * Started from onStartCommand on API 18 and up. It enters the foreground with the same id 1001
     * as the outer service, removes that notification, and stops itself in the same call.
     */
    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(1001, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }

    /**
     * Adds a reminder only if all of these hold: the list has room under the configured or default
     * cap, the begin time parses, and the programme starts more than the lead time after server
     * time. Example: with a 5-minute lead, a show 4 min away triggers the "about to play" alert
     * and is not added. A duplicate prevue code is skipped without any alert.
     */
    public void addReminder(Prevue reminder) {
        if (reminderList != null && reminder != null) {

            String maxCount = AppConfig.getConfig("LiveTv_Alert_Max_Num");
            int maxNum = maxReminderCount;
            if (!TextUtils.isEmpty(maxCount)) {
                maxNum = Integer.valueOf(maxCount);
            }
            if (reminderList.size() < maxNum) {
                try {
                    long now = getServerTime();
                    String beginLiveDate = reminder.getBegintime().replace(".", "-");
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dt1 = sim.parse(beginLiveDate);
                    long beginLiveTime = dt1.getTime();
                    Logger.debug(TAG, "beginLiveDate=" + beginLiveTime + "nowTime=" + now);
                    String sInterval = AppConfig.getConfig("LiveTv_Alert_Interval");
                    int delayTime = defaultAdvanceTime;
                    if (!TextUtils.isEmpty(sInterval)) {
                        delayTime = Integer.valueOf(sInterval) * 60 * 1000;
                    }
                    Logger.debug(TAG, "program start time is " + beginLiveTime + ",now time is " + delayTime + "interval time is " + delayTime + ",difftime is "
                            + (beginLiveTime - now));
                    if (beginLiveTime - now > delayTime) {
                        if (!containsReminder(reminder)) {
                            reminderList.add(reminder);
                            // The alarm is re-armed before saving, and rescheduleAlarm filters and
                            // sorts the list, so the saved JSON is already pruned and ordered.
                            rescheduleAlarm();
                            saveReminders();
                        }
                    } else {
                        AlertManager.getInstance().show(R.string.the_program_is_about_to_play);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Logger.warn(TAG, "TimeFormate Exception");
                }

            } else {
                AlertManager.getInstance().show(R.string.reminder_live_context_number);
            }

        }
    }

    /**
     * Runs the same cap and lead-time checks as addReminder without changing the list, and shows
     * the same alerts when a check fails. It also returns false when the service has not created
     * the list yet or the begin time does not parse.
     */
    public static boolean canAddReminder(Prevue reminder) {
        if (reminderList != null && reminder != null) {
            String maxCount = AppConfig.getConfig("LiveTv_Alert_Max_Num");
            int maxNum = maxReminderCount;
            if (!TextUtils.isEmpty(maxCount)) {
                maxNum = Integer.valueOf(maxCount);
            }
            if (reminderList.size() < maxNum) {
                try {
                    long now = getServerTime();
                    String beginLiveDate = reminder.getBegintime().replace(".", "-");
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dt1 = sim.parse(beginLiveDate);
                    long beginLiveTime = dt1.getTime();
                    String sInterval = AppConfig.getConfig("LiveTv_Alert_Interval");
                    int delayTime = defaultAdvanceTime;
                    if (!TextUtils.isEmpty(sInterval)) {
                        delayTime = Integer.valueOf(sInterval) * 60 * 1000;
                    }
                    Logger.debug(TAG, "program start time is " + beginLiveTime + ",now time is " + delayTime + "interval time is " + delayTime + ",difftime is "
                            + (beginLiveTime - now));
                    if (beginLiveTime - now > delayTime) {
                        return true;
                    } else {
                        AlertManager.getInstance().show(R.string.the_program_is_about_to_play);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Logger.warn(TAG, "TimeFormate Exception ");
                }
            } else {
                AlertManager.getInstance().show(R.string.reminder_live_context_number);
            }
        } else {
            Logger.debug(TAG, "reminder size is empty");
        }
        return false;
    }

    /**
     * load the reminders of the specify account from persistence layer
     */
    private void loadReminders() {
        // Stored reminders are used only when the saved user name is non-empty and equal to the
        // current one; otherwise the list stays as initialize created it.
        String userName = cacheStore.getString("userName", "");
        if (!TextUtils.isEmpty(userName)) {
            if (TextUtils.equals(userName, userManager.getUserName())) {
                String reminderData = cacheStore.getString(reminderKey, "");
                if (!TextUtils.isEmpty(reminderData)) {
                    if (reminderList == null) {
                        reminderList = new ArrayList<Prevue>();
                    } else {
                        reminderList.clear();
                    }
                    // Each array element is read back as a string and turned into a Prevue with
                    // Gson. Any exception stops the loop, and the items already added are kept.
                    try {
                        JSONArray jsonArray = new JSONArray(reminderData);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String jsonKey = jsonArray.getString(i);
                            final Gson gson = new Gson();
                            Prevue remider = gson.fromJson(jsonKey, Prevue.class);
                            reminderList.add(remider);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.warn(TAG, "JSONException");
                    }
                }
            }
        }
    }

    /**
     * Writes the whole list and the current user name together; loadReminders compares that name
     * before it trusts the data.
     */
    final void saveReminders() {
        final Gson gson = new Gson();
        String remindeList = gson.toJson(reminderList);
        cacheStore.putString(reminderKey, remindeList);
        cacheStore.putString("userName", userManager.getUserName());
    }

    final void rescheduleAlarm() {

        // With an empty interval config the keep threshold is 300000 - 10000 = 290000 ms, so
        // reminders less than about 4 min 50 s away are dropped.
        filterExpiredReminders(defaultAdvanceTime);
        if (reminderList != null && reminderList.size() != 0) {
            try {
                Logger.debug(TAG, "getNextmReminderDataList.size=" + reminderList.size());
                String nextPlayBillBeginTime = reminderList.get(0).getBegintime().replace(".", "-");
                long nowTime = getServerTime();
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt1 = sim.parse(nextPlayBillBeginTime);

                long NextStartTime = dt1.getTime();
                String interval = AppConfig.getConfig("LiveTv_Alert_Interval");
                int DEFAULT_ADVANCE_TIME = defaultAdvanceTime;
                if (!TextUtils.isEmpty(interval)) {
                     DEFAULT_ADVANCE_TIME = Integer.valueOf(interval)*60*1000;
                }
                // Unlike scheduleNextAlarm there is no clamp at 0. A negative value gives a
                // trigger time already past, and AlarmManager delivers that at once.
                long delaytime = NextStartTime - nowTime - DEFAULT_ADVANCE_TIME;
                Logger.error(TAG, "@@@@@@@@@@NextStartTime=" + NextStartTime + "，nowTime=" + nowTime + "，DEFAULT_ADVANCE_TIME="
                        + DEFAULT_ADVANCE_TIME + ",delaytime is " + delaytime / 1000 + "s");
                AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                Intent intent = new Intent(getApplicationContext(), TvAlarmReceiver.class);
                PendingIntent pendIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
                mAlarmManager.cancel(pendIntent);
                long firstime = SystemClock.elapsedRealtime();
                mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime + Long.valueOf(delaytime).intValue(), pendIntent);

            } catch (ParseException e) {
                e.printStackTrace();
                Logger.warn(TAG, "ParseException");
            }
        }
    }

    private static long getServerTime() {
        Date date = DateFormatUtil.getServerDate();
        return date.getTime();
    }

    /**
     * The outtime argument is used only when LiveTv_Alert_Interval is empty. A reminder is kept
     * when its start is more than the lead time minus 10 s from server time. An entry whose time
     * cannot be parsed is caught and dropped. The kept entries replace the list contents in place
     * and are then sorted.
     */
    private void filterExpiredReminders(int outtime) {
        if (reminderList != null && reminderList.size() != 0) {

            List<Prevue> cacheList = new ArrayList<Prevue>();
            for (final Prevue re : reminderList) {
                try {
                    String beginLiveDate = re.getBegintime().replace(".", "-");
                    long nowTime = getServerTime();
                    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dt1 = sim.parse(beginLiveDate);

                    long beginLiveTime = dt1.getTime();
                    Logger.debug(TAG, "delaytime=" + (beginLiveTime - nowTime));
                    String interval = AppConfig.getConfig("LiveTv_Alert_Interval");
                    int delayTime = outtime;
                    if (!TextUtils.isEmpty(interval)) {
                        delayTime = Integer.valueOf(interval) * 60 * 1000  ;
                      ;
                    }
                    if ((beginLiveTime - nowTime) > (delayTime - 10000)) {
                        cacheList.add(re);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn(TAG, "TimeFormate Exception");
                }
            }
            Logger.debug(TAG, "cacheSize=" + cacheList.size());

            reminderList.clear();
            reminderList.addAll(cacheList);
            final PrevueTimeComparator comparator = new PrevueTimeComparator(this);
            Collections.sort(reminderList, comparator);
        }
    }

    /*process the reminder action from other entries*/
    public class TvReminderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The Prevue arrives as a Serializable extra under the same key string used for
            // storage, tv_reminder.
            final Prevue tvShowItem = (Prevue) intent.getSerializableExtra("tv_reminder");
            final int action = intent.getIntExtra(operationTypeKey, 0);
            if (action == ACTION_SUBSCRIBE) {
                removeReminder(tvShowItem);
                Logger.debug(TAG + "subReminder",  "subReminder the Tv is=" + tvShowItem.getPrevuecode());
            } else if (action == ACTION_ADD) {
                addReminder(tvShowItem);
                Logger.debug(TAG + "addReminder", "addReminder the Tv is=" + tvShowItem.getPrevuecode());
            }
        }
    }

    /**
     *
     * remove the reminders with the same prevue code
     *
     * @param reminder the reminder to remove
     */
    public void removeReminder(Prevue reminder) {
        // Removal happens only while the programme is still more than the lead time away; a
        // reminder that is closer stays in the list. All entries with the same prevue code are
        // removed. Example: with a 5-minute lead, a show 10 min away is removed, and one 3 min
        // away is left.
        if (reminder == null || reminderList == null || reminderList.size() <= 0) {
            return;
        }
        try {
            long nowTime = getServerTime();
            String beginLiveDate = reminder.getBegintime().replace(".", "-");

            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt1 = sim.parse(beginLiveDate);

            long beginLiveTime = dt1.getTime();

            String sInterval = AppConfig.getConfig("LiveTv_Alert_Interval");
            int delayTime = defaultAdvanceTime;
            if (!TextUtils.isEmpty(sInterval)) {
                delayTime = Integer.valueOf(sInterval) * 60 * 1000;
            }
            if (beginLiveTime - nowTime > delayTime) {
                List<Prevue> tempList = new ArrayList<Prevue>();
                String id = reminder.getPrevuecode();
                for (int i = 0; i < reminderList.size(); i++) {
                    if (!TextUtils.equals(id, reminderList.get(i).getPrevuecode())) {
                        tempList.add(reminderList.get(i));
                    }
                }
                reminderList.clear();
                reminderList.addAll(tempList);
                this.rescheduleAlarm();
                saveReminders();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.warn(TAG, "TimeFormate Exception ");
        }

    }

    /**
     * check if it contains the reminder with the specific id
     *
     * @param reminder specify the reminder which needs be checked
     * @return the reminder with the specific id exists or not
     */
    private boolean containsReminder(Prevue reminder) {
        // A null reminder or one with an empty prevue code never counts as contained, so such
        // items are not caught by the duplicate check in addReminder.
        if (reminder == null)
            return false;

        String id = reminder.getPrevuecode();
        if (!TextUtils.isEmpty(id)) {
            for (Prevue re : reminderList) {
                if (TextUtils.equals(id, re.getPrevuecode())) {
                    return true;
                }
            }
        }
        return false;
    }
}
