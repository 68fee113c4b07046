/*
 * Handles a tap on the refresh area of the set-top box popup by emptying the shown device list and
 * switching the scan label and button to their pressed look.
 */
package com.talletia.iptvclient.android.player.ui;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.DeviceRegistry;

import java.util.Timer;

class RefreshClickListener implements View.OnClickListener {
    final StbPopupMenu popup;
    RefreshClickListener(StbPopupMenu popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        popup.devices.clear();
        popup.adapter.notifyDataSetChanged();
        popup.scanText.setText(R.string.stb_scan);
        popup.scanText.setTextColor(popup.context.getResources().getColor(
                R.color.text_red));
        popup.refreshButton.setBackground(popup.context.getResources().getDrawable(
                R.drawable.remote_scan_press));

        // The scanning flag keeps repeated taps from starting overlapping searches. An old timer
        // is cancelled and purged before a new one replaces it, and its five-second task later
        // clears the flag and restores the idle look.
        if (!popup.scanning) {
            popup.scanning = true;
            DeviceRegistry.getInstance().startSearch();
            if (popup.scanTimer != null) {
                popup.scanTimer.cancel();
                popup.scanTimer.purge();
                popup.scanTimer =  null;
            }
            popup.scanTimer = new Timer();
            popup.scanTimer.schedule(new ScanResetTask(this), 5 * 1000);
        }
    }
}
