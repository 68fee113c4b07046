/*
 * Runs 500 ms after a device online or offline event. It sends a message with what 1 to the device
 * popup's handler and then redraws the device list from the rebuilt data.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.os.Message;

class RefreshListRunnable implements Runnable {

    final DlnaEventListener parent;

    RefreshListRunnable(DlnaEventListener p) {
        super();
        this.parent = p;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        parent.popup.handler.sendMessage(msg);
        /**
         * 列表刷新事件
         */
        parent.popup.adapter.notifyDataSetChanged();
    }
}
