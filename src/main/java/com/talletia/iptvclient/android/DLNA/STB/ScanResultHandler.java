/*
 * Applies scan-state changes on the looper the handler was created on, so timer and delayed
 * callbacks can reset the scan controls without touching views from their own threads.
 */
package com.talletia.iptvclient.android.DLNA.STB;

import android.os.Handler;
import android.os.Message;

import com.iptvclient.android.cellc.R;

class ScanResultHandler extends Handler
{
    
    final StbSelectPopup popup;
    
    ScanResultHandler(StbSelectPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Message 1 returns the label text, colour and icon to their idle, ready-to-scan
            // state.
            case 1:
                popup.scanText.setText(popup.context.getResources().getString(R.string.qrscanguide_hint_btn_sacn));
                popup.scanText.setTextColor(popup.context.getResources().getColor(R.color.text_grey_new5));
                popup.refreshButton.setImageResource(R.drawable.remote_scan_normal);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
    
}
