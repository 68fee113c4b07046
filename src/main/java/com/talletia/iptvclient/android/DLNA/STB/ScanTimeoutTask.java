/*
 * Runs on the timer thread five seconds after a scan starts, clearing the scanning flag and
 * sending message 1 so the handler resets the controls on its own thread.
 */
package com.talletia.iptvclient.android.DLNA.STB;

import android.os.Message;

import java.util.TimerTask;

class ScanTimeoutTask extends TimerTask
{
    
    final ScanButtonListener clickListener;

    ScanTimeoutTask(ScanButtonListener clickListener)
    {
        this.clickListener = clickListener;
    }
    
    @Override
    public void run()
    {
        clickListener.popup.scanning = false;
        Message msg = new Message();
        msg.what = 1;
        clickListener.popup.handler.sendMessage(msg);
    }
    
}
