/*
 * A click handler for a TvAlertDialog reminder. It posts a ReminderEvent carrying the Prevue's
 * channel code on the default EventBus, then dismisses the dialog.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.event.reminder.ReminderEvent;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

import org.greenrobot.eventbus.EventBus;

class ReminderClickListener implements View.OnClickListener {
    final TvAlertDialog reminder;
    final Prevue prevue;

    ReminderClickListener(TvAlertDialog reminder, Prevue prevue) {
        this.reminder = reminder;
        this.prevue = prevue;
    }

    @Override
    public void onClick(View v) {
        //发送事件，设置预约提醒信息
        Logger.debug(TvAlertDialog.TAG, "ReminderOnclick=====");
        // Only the channel code is copied into the event. prevue must be non-null here, because
        // getChannelcode is called on it at click time.
        ReminderEvent event = new ReminderEvent();
        event.setChannelcode(prevue.getChannelcode());
        EventBus.getDefault().post(event);
        reminder.dismiss();
    }
}
