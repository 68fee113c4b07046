/*
 * Alarm callback that takes the first reminder from the shared static list, shows a notification
 * for it, saves the shortened list and asks the manager to schedule the next alarm.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.content.Context;
import android.content.Intent;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.function.receiver.TvAlarmReceiver;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

class ReminderInitTask implements TvAlarmReceiver.TvAlarmCallback {

    final TvReminderManager manager;

    ReminderInitTask(TvReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAlarm(Context context, Intent intent) {
        // A null or empty list means nothing is left, so no notification is shown and no further
        // alarm is scheduled from here.
        if (TvReminderManager.reminderList != null && TvReminderManager.reminderList.size() != 0) {
            Logger.info("TvReminderManager", "mReminderDataList.size=" + TvReminderManager.reminderList.size());
            // Removing before saving means the stored list no longer contains the reminder just
            // shown.
            Prevue prevue = (Prevue) TvReminderManager.reminderList.remove(0);
            manager.showReminderNotification(prevue);
            manager.saveReminders();
            manager.scheduleNextAlarm();
        }
    }
}
