/*
 * On each click, sets dlnaPending to the opposite of the saved dlnaFlag, for
 * ConfirmClickListener's change test.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class DlnaToggleListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    DlnaToggleListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // Earlier clicks do not matter: with dlnaFlag "1", any number of clicks leaves pending at
        // "0". An empty flag changes nothing.
        if (!TextUtils.isEmpty(popupWindow.dlnaFlag)) {
            if (popupWindow.dlnaFlag.equals("0")) {
                popupWindow.dlnaPending = "1";
            } else {
                popupWindow.dlnaPending = "0";
            }
        }
    }
}
