/*
 * Forwards each received broadcast to a callback registered through a static setter, so the
 * instance the system creates reaches it without any constructor argument.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.androidsdk.log.Logger;

public class TvAlarmReceiver extends BroadcastReceiver
{
    public interface TvAlarmCallback
    {
        void onAlarm(Context context, Intent intent);
    }
    
    private static TvAlarmCallback tvAlarmCallback = null;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.log("AlarmReceiver", "recvive delay time message ");
        
        // to handle
        if (null != tvAlarmCallback)
        {
            Logger.log("AlarmReceiver", "do callback");
            tvAlarmCallback.onAlarm(context, intent);
        }
    }
    /**
     * Replaces the callback for all instances; passing null stops forwarding, leaving only the log
     * line.
     */
    public static void setCallback(TvAlarmCallback tvAlarmCallback) {
    	TvAlarmReceiver.tvAlarmCallback = tvAlarmCallback;
    }
}
