/*
 * Keeps the fragment's title and connection state in step with device online and offline events.
 * When no device is selected, it shows the no-device string and restarts the refresh task.
 * Otherwise it finds the selected device in the manager's list by UDN and shows its display name.
 * The first connected match dismisses the fragment's stbDialog and sets stbConnected.
 */
package com.talletia.iptvclient.android.DLNA;

import android.content.Context;
import android.content.SharedPreferences;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;

import java.util.List;

class DlnaEventListener implements DlnaManager.DlnaDeviceListener {
    DlnaEventListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onDlnaEvent(DLNAEvent event) {
        if (event != null) {
            Logger.debug("RemoteControlFragment", "dlna event [" + event.getEvent() + "]");
            String eve = event.getEvent();
            // Any other event name is ignored, including a null one, since equals on a null
            // argument returns false.
            if (!("dlna.device.online".equals(eve) || "dlna.device.offline".equals(eve))) {
                return;
            }

            Device selectedDevice = DlnaManager.getInstance().getCurrentDevice();
            if (selectedDevice == null) {
                fragment.titleText.setText(R.string.toast_nostb);
                // Removing before posting keeps a single pending refreshTask on the handler
                // instead of stacking copies.
                fragment.handler.removeCallbacks(fragment.refreshTask);
                fragment.handler.post(fragment.refreshTask);
            } else {
                List<Device> deviceList = DlnaManager.getInstance().getDeviceList();
                for (Device device : deviceList) {
                    if (device != null && device.getUDN().equals(selectedDevice.getUDN())) {
                        String stbMac = device.getMacAddress();
                        String friendlyName = device.getFriendlyName();
                        // A friendly name wins over the MAC address; if both are null, the title
                        // is set to null.
                        if (friendlyName != null) {
                            stbMac = friendlyName;
                        }

                        // A name the user saved for this device (keyed by UDN) takes precedence
                        String mac = device.getUDN();
                        String name = stbMac;
                        if (stbMac != null) {
                            // The saved name is looked up by UDN, and when none is saved the
                            // friendly name or MAC chosen above is used.
                            SharedPreferences sp = this.fragment.activity.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
                            name = sp.getString(mac, stbMac);
                        }

                        fragment.titleText.setText(name);
                        // The dialog is dismissed only while stbConnected is still false; later
                        // events just refresh the title.
                        if (!fragment.stbConnected) {
                            fragment.stbDialog.dismiss();
                            fragment.stbConnected = true;
                        }
                        // Only the first list entry with the matching UDN is used.
                        break;
                    }
                }
            }
        }
    }
}
