/*
 * Restores the idle look of the set-top box scan controls: on message 1 it resets the scan label
 * text, turns it white and swaps the refresh button to its normal drawable. ScanResetTask and
 * StbPopupMenu.dismiss send this message; other codes change nothing.
 */
package com.talletia.iptvclient.android.player.ui;

import android.os.Handler;
import android.os.Message;

import com.iptvclient.android.cellc.R;

class StbSelectHandler extends Handler {
    final StbPopupMenu popup;
    StbSelectHandler(StbPopupMenu popup) {
        this.popup = popup;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                popup.scanText.setText(popup.context.getResources().getString(
                        R.string.stb_scan));
                popup.scanText.setTextColor(popup.context.getResources().getColor(
                        R.color.white));
                popup.refreshButton.setBackground(popup.context.getResources().getDrawable(
                        R.drawable.remote_scan_normal));
                break;
        }

        super.handleMessage(msg);
    }
}
