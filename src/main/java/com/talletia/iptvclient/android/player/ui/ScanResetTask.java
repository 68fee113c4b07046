/*
 * Runs on the Timer's thread five seconds after a search starts. It clears the popup's scanning
 * flag and sends message 1, so the popup's handler restores the idle scan controls.
 */
package com.talletia.iptvclient.android.player.ui;

import android.os.Message;

import java.util.TimerTask;

class ScanResetTask extends TimerTask {
    final RefreshClickListener refreshListener;
    ScanResetTask(RefreshClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void run() {
        refreshListener.popup.scanning = false;
        Message msg = new Message();
        msg.what = 1;
        refreshListener.popup.handler.sendMessage(msg);
    }
}
