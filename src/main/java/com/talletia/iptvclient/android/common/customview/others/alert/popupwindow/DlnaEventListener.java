/*
 * Reacts to DLNA device events for the set-top-box selection popup. Any non-null event clears the
 * popup's pending-selection flag and stops its timer. Online and offline events rebuild the
 * popup's device list from the DLNA manager, keeping only devices that have a MAC address. It then
 * refreshes the adapter, notifies the shared static listener, and schedules a second list refresh
 * 500 ms later.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import java.util.List;

import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.DLNA.DlnaManager;

/**
 * DLNA事件监听事件
 * 当DLNA中设备被发现或消失的时候，会触发此事件
 */
class DlnaEventListener implements DlnaManager.DlnaDeviceListener {

    final StbSelectPopup popup;

    DlnaEventListener(StbSelectPopup p) {
        super();
        this.popup = p;
    }

    @Override
    public void onDlnaEvent(DLNAEvent event) {
        if (event == null) {
            return;
        }

        // Every event type, not only online and offline, ends the pending selection and cancels
        // the timer; setting the field to null keeps the null check above accurate.
        popup.selectionPending = false;
        if (popup.timer != null) {
            popup.timer.cancel();
            popup.timer.purge();
            popup.timer = null;
        }

        Logger.debug(popup.tag, "dlna event [" + event.getEvent() + "]");

        String eventType = event.getEvent();
        if ("dlna.device.online".equals(eventType) || "dlna.device.offline".equals(eventType)) {
            /**
             * 设备上线和下线的回调聚合
             */
            popup.devices.clear();
            List<Device> dlnaDevice = DlnaManager.getInstance().getDeviceList();

            for (Device device : dlnaDevice) {
                // A device whose MAC address is null or only whitespace, such as "  ", is left out
                // of the list.
                if (device != null && device.getMacAddress() != null && !"".equals(device.getMacAddress().trim())) {
                    popup.devices.add(device);
                }
            }
            popup.adapter.notifyDataSetChanged();
            if (StbSelectPopup.listener != null) {
                StbSelectPopup.listener.onSTBSelected();
            }
            /**
             * 延时刷新列表
             */
            popup.listView.postDelayed(new RefreshListRunnable(this), 500);
        }
    }

}
