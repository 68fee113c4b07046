/*
 * Runs on the UI thread after a device change: message 1 restores the idle scan controls, then the
 * adapter redraws the rebuilt device list.
 */
package com.talletia.iptvclient.android.DLNA.STB;

import android.os.Message;

class RefreshRunnable implements Runnable
{
    
    private final DlnaEventListener listener;

    RefreshRunnable(DlnaEventListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        Message msg = new Message();
        msg.what = 1;
        listener.popup.handler.sendMessage(msg);
        listener.popup.adapter.notifyDataSetChanged();
    }
}
