/*
 * Dismisses the given popup when run; BasePopupWindow posts it once its auto-dismiss delay has
 * passed.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

class AutoDismissRunnable implements Runnable {

    final BasePopupWindow window;

    AutoDismissRunnable(BasePopupWindow w) {
        super();
        this.window = w;
    }

    @Override
    public void run() {
        window.dismiss();
    }
}
