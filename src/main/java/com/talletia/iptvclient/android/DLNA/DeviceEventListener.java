/*
 * Turns device-change callbacks from the cast SDK into work for DlnaManager. Two event codes only
 * schedule the manager's connected or disconnected runnable on its shared handler after the shared
 * delay. Every other code is split per map entry into a DLNAEvent and passed to onEventChanged.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.CastManager;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

class DeviceEventListener implements CastManager.DeviceChangeListener {
    DeviceEventListener(DlnaManager manager) {
        this.manager = manager;
    }

    final DlnaManager manager;

    @Override
    public void onDeviceChanged(int event, Map<String, ArrayList<Device>> map) {
        // Codes 1 and 16 ignore the map, and the posted runnable runs later on the handler's
        // thread rather than inside this callback.
        if (event == 1) {
            DlnaManager.handler.postDelayed(manager.connectedRunnable, DlnaManager.delayMillis);
        } else if (event == 16) {
            DlnaManager.handler.postDelayed(manager.disconnectedRunnable,
                    DlnaManager.delayMillis);
        } else {
            Set<Map.Entry<String, ArrayList<Device>>> entries = map.entrySet();

            for (Map.Entry entry : entries) {
                // The map key fills both name fields of the event, and the third argument is
                // always "0".
                DLNAEvent dlnaEvent = new DLNAEvent(((String) entry.getKey()),
                        ((String) entry.getKey()), "0",
                        ((ArrayList<Device>) entry.getValue()));

                // A NumberFormatException from onEventChanged is logged, and the loop goes on to
                // the next entry.
                try {
                    manager.onEventChanged(-1, dlnaEvent);
                } catch (NumberFormatException e) {
                    Logger.warn("DLNAManager", "Got unknow event "
                            + ((String) entry.getKey()));
                }
            }
        }
    }
}
