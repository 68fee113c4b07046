/*
 * Reacts to DLNA device events on behalf of an StbSelectPopup, sharing and mutating that popup's
 * scan state and device list directly. Any non-null event ends scanning; online or offline events
 * rebuild the popup's device list from DlnaManager, refresh the adapter, notify the static select
 * listener, then post a delayed RefreshRunnable.
 */
package com.talletia.iptvclient.android.DLNA.STB;

import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.DLNA.DlnaManager.DlnaDeviceListener;

import java.util.List;

class DlnaEventListener implements DlnaDeviceListener
{
    
    final StbSelectPopup popup;
    
    DlnaEventListener(StbSelectPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public void onDlnaEvent(DLNAEvent event)
    {
        if (event == null)
            return;
        // Even events of other types stop the scan and drop its timer; purge clears cancelled
        // tasks before the reference is discarded.
        popup.scanning = false;
        if (popup.scanTimer != null)
        {
            popup.scanTimer.cancel();
            popup.scanTimer.purge();
            popup.scanTimer = null;
        }
        Logger.debug(popup.logTag, "dlna event [" + event.getEvent() + "]");
        String eventType = event.getEvent();
        if ("dlna.device.online".equals(eventType) || "dlna.device.offline".equals(eventType))
        {
            // Rebuilt from scratch, so an offline device vanishes simply by not being re-added.
            popup.devices.clear();
            List<Device> dmrList = DlnaManager.getInstance().getDeviceList();
            for (int i = 0; i < dmrList.size(); i++)
            {
                Device dmr = dmrList.get(i);
                if (null == dmr)
                    continue;
                
                String mac = dmr.getMacAddress();
                // Devices whose MAC is null or only whitespace are never listed.
                if (null == mac || "".equals(mac.trim()))
                    continue;
                
                popup.devices.add(dmr);
            }
            popup.adapter.notifyDataSetChanged();
            if (StbSelectPopup.selectListener != null)
                StbSelectPopup.selectListener.onSelected();
            
            // Runs on the list view's message queue about 500 ms after this event.
            popup.listView.postDelayed(new RefreshRunnable(this), 500);
        }
    }
    
}
