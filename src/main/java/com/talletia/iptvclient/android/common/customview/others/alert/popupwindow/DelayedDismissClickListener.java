/*
 * Closes the device selection popup 100 ms after a click by posting DelayedDismissRunnable on a
 * new Handler, which needs a thread with a Looper, such as the main thread.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.os.Handler;
import android.view.View;

/**
 * 点击后延时关闭popup窗口
 */
class DelayedDismissClickListener implements View.OnClickListener {

    final StbSelectPopup popup;

    DelayedDismissClickListener(StbSelectPopup p) {
        super();
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new DelayedDismissRunnable(this), 100);
    }
}
