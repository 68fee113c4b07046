/*
 * On each click, sets task60Pending to the opposite of the saved task60 flag, for
 * ConfirmClickListener's change test.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class Task60ToggleListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    Task60ToggleListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // Earlier clicks do not count: with task60 "0", any number of clicks leaves pending at
        // "1". An empty flag changes nothing.
        if (!TextUtils.isEmpty(popupWindow.task60)) {
            if (popupWindow.task60.equals("0")) {
                popupWindow.task60Pending = "1";
            } else {
                popupWindow.task60Pending = "0";
            }
        }
    }
}
