/*
 * Starts a device search when the scan control is tapped. It shows the scanning state at once and
 * arms a five-second timeout that resets the control if no DLNA event arrives first.
 */
package com.talletia.iptvclient.android.DLNA.STB;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.DLNA.DlnaManager;

import java.util.Timer;

class ScanButtonListener implements View.OnClickListener
{
    
    final StbSelectPopup popup;

    ScanButtonListener(StbSelectPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public void onClick(View v)
    {
        popup.devices.clear();
        popup.adapter.notifyDataSetChanged();
        popup.scanText.setText(popup.context.getResources().getString(R.string.qrscanguide_hint_btn_sacning));
        popup.scanText.setTextColor(popup.context.getResources().getColor(R.color.text_red_new3));
        popup.refreshButton.setImageResource(R.drawable.remote_scan_press);
        
        // Taps during an active scan only clear the list and repeat the scanning display; they
        // neither start another search nor restart the timeout.
        if (popup.scanning == false)
        {
            popup.scanning = true;
            DlnaManager.getInstance().searchDevices();
            if (popup.scanTimer != null)
            {
                popup.scanTimer.cancel();
                popup.scanTimer.purge();
                popup.scanTimer = null;
            }
            popup.scanTimer = new Timer();
            popup.scanTimer.schedule(new ScanTimeoutTask(this), 5000);
        }
    }
    
}
