/*
 * Passes each received broadcast to one message callback held in a static field, shared by every
 * instance of the receiver.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talletia.androidsdk.log.Logger;

public class MessageReceiver extends BroadcastReceiver
{
    /**
     *     Callback invoked when a message broadcast arrives.
     */
    public interface MessageCallback
    {
        void onMessage(Context context, Intent intent);
    }

    /**
     * Null until the one-argument constructor runs; each later call replaces it, and a receiver
     * made with the no-argument constructor still uses it.
     */
    private static MessageCallback messageCallback = null;

    public MessageReceiver()
    {

    }

    public MessageReceiver(MessageCallback onMessageCallback)
    {
        messageCallback = onMessageCallback;
    }

    /**
     *     handle broadcast
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.log("MessageReceiver", "onReceive message Call back");

        if (null != messageCallback)
        {
            messageCallback.onMessage(context, intent);
        }
    }
}
