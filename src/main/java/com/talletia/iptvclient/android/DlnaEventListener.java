/*
 * Keeps the activity's list of DLNA devices in step with discovery. On a device-online or
 * device-offline event it rebuilds activity.dlnaDevices from DlnaManager's current list, skipping
 * null entries. After an online event it also asks the activity to connect to a saved device. A
 * null event is ignored, and other events are only logged.
 */
package com.talletia.iptvclient.android;

import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.DLNA.DlnaManager;

import java.util.List;

class DlnaEventListener implements DlnaManager.DlnaDeviceListener {

    final MainActivityNew activity;

    DlnaEventListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDlnaEvent(DLNAEvent event) {
        if (event != null) {
            Logger.log("MainActivityNew", "dlna event [" + event.getEvent() + "]");
            String detail = event.getEvent();
            if ("dlna.device.online".equals(detail) || "dlna.device.offline".equals(detail)) {
                // The list is cleared and refilled rather than patched, so after every change it
                // mirrors the manager's full snapshot.
                activity.dlnaDevices.clear();
                List<Device> list = DlnaManager.getInstance().getDeviceList();

                Logger.log("MainActivityNew", " dmrlist size = " + list.size());

                for (Device device : list) {
                    if (device != null) {
                        activity.dlnaDevices.add(device);
                    }
                }

                if ("dlna.device.online".equals(detail)) {
                    activity.connectToSavedDevice();
                }
            }
        }
    }
}
