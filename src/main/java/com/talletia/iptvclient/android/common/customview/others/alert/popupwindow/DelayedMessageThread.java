/*
 * Waits about one second on its own thread, then sends an empty message with what 0 to the popup's
 * handler.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

class DelayedMessageThread extends Thread{

    final ConfigPopupWindow popupWindow;

    DelayedMessageThread(ConfigPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        try {
            sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        popupWindow.handler.sendEmptyMessage(0);
    }
}
