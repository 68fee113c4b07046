/*
 * Handles a click in the device selection popup. It connects to the device at the popup's
 * selectedIndex through DlnaManager, stores the connected device's UDN, refreshes the list,
 * notifies the static listener and closes the popup 200 ms later.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.os.Handler;
import android.view.View;

import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.DLNA.DlnaManager;

/**
 * Item点击事件，选中设备，并且连接
 */
class DeviceClickListener implements View.OnClickListener {

    final StbSelectPopup popup;

    DeviceClickListener(StbSelectPopup p) {
        super();
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        // An index past the end, for example selectedIndex 3 with three devices, returns without
        // connecting or notifying anyone and only closes the popup.
        if (popup.devices.size() <= popup.selectedIndex) {
            /**
             * 防空判断，防止设备不存在时参数列表出现越界等问题
             */

            /**
             * 延时一定时间后，popup窗口自动消失
             */
            new Handler().postDelayed(new DismissAfterSelectRunnable(this), 200);
            return;
        }
        /**
         * 选择某一设备
         */
        Device selected = popup.devices.get(popup.selectedIndex);
        if (selected == null) {
            /**
             * 防空判断，防止设备不存在时参数列表出现越界等问题
             */
            new Handler().postDelayed(new DismissAfterEmptySelectRunnable(this), 200);
            return;
        }

        Device connectedDevice = DlnaManager.getInstance().selectDevice(selected);
        // A null result keeps the previously stored UDN, but the list refresh and the listener
        // call still run.
        if (connectedDevice != null) {
            popup.helper.setConnectedUdn(connectedDevice.getUDN());
        }
        popup.adapter.notifyDataSetChanged();
        if (StbSelectPopup.listener != null) {
            StbSelectPopup.listener.onSTBSelected();
        }

        /**
         * 延时一定时间后，popup窗口自动消失
         */
        new Handler().postDelayed(new DismissAfterConnectRunnable(this), 200);
    }
}
