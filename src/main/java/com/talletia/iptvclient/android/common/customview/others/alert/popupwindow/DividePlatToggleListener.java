/*
 * On each click, sets dividePlatPending to the opposite of the saved dividePlat flag, for
 * ConfirmClickListener's change test.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class DividePlatToggleListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    DividePlatToggleListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // The result depends only on the saved flag: with dividePlat "0", one click or three
        // clicks all leave pending at "1". An empty flag leaves pending untouched.
        if (!TextUtils.isEmpty(popupWindow.dividePlat)) {
            if (popupWindow.dividePlat.equals("0")) {
                popupWindow.dividePlatPending = "1";
            } else {
                popupWindow.dividePlatPending = "0";
            }
        }
    }
}
