/*
 * Logs each incoming broadcast and hands it to one callback kept in a static field, so any
 * instance, including one made with the no-argument constructor, reaches the callback set most
 * recently by the other constructor.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.androidsdk.log.Logger;

public class AlarmReceiver extends BroadcastReceiver
{
    /**
     * Callback invoked when the delayed alarm broadcast arrives.
     */
    public interface AlarmCallback
    {
        void onAlarm(Context context, Intent intent);
    }

    
    /**
     * Shared by all instances; stays null, and broadcasts are only logged, until a callback is
     * passed in.
     */
    private static AlarmCallback alarmCallback = null;
    
    public AlarmReceiver()
    {
        
    }
    
    
    public AlarmReceiver(AlarmCallback onAlarmCallback)
    {
        alarmCallback = onAlarmCallback;
    }
    
    
    /**
     *  handle broadcast
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.log("AlarmReceiver", "recvive delay time message ");
        
        // to handle
        if (null != alarmCallback)
        {
            Logger.log("AlarmReceiver", "do callback");
            alarmCallback.onAlarm(context, intent);
        }
    }
}
