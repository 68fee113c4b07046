/*
 * Closes the device popup 200 ms after a click that landed on a null entry in the device list.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

class DismissAfterEmptySelectRunnable implements Runnable {

    final DeviceClickListener parent;

    DismissAfterEmptySelectRunnable(DeviceClickListener p) {
        super();
        this.parent = p;
    }

    @Override
    public void run() {
        parent.popup.dismiss();
    }
}
