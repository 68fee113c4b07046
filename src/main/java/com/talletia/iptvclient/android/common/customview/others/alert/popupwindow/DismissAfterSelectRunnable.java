/*
 * Closes the device popup 200 ms after a click whose selectedIndex lay past the end of the device
 * list.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

class DismissAfterSelectRunnable implements Runnable {

    final DeviceClickListener parent;

    DismissAfterSelectRunnable(DeviceClickListener p) {
        super();
        this.parent = p;
    }

    @Override
    public void run() {
        /**
         * 关闭popup窗口
         */
        parent.popup.dismiss();
    }
}
