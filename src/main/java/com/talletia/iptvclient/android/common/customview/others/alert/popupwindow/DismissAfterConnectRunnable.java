/*
 * Closes the device popup 200 ms after a device was selected and a connection was attempted.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

class DismissAfterConnectRunnable implements Runnable {

    final DeviceClickListener parent;

    DismissAfterConnectRunnable(DeviceClickListener p) {
        super();
        this.parent = p;
    }

    @Override
    public void run() {
        parent.popup.dismiss();
    }
}
