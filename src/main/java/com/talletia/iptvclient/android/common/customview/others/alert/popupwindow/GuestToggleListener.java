/*
 * On each click, sets guestPending to the opposite of the saved guest flag, for
 * ConfirmClickListener's change test.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class GuestToggleListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    GuestToggleListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // The result is fixed by the saved flag alone: with guest "0", repeated clicks keep
        // pending at "1". An empty flag changes nothing.
        if (!TextUtils.isEmpty(popupWindow.guest)) {
            if (popupWindow.guest.equals("0")) {
                popupWindow.guestPending = "1";
            } else {
                popupWindow.guestPending = "0";
            }
        }
    }
}
