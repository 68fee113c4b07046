/*
 * On each click, sets smsLoginPending to the opposite of the saved smsLogin flag, for
 * ConfirmClickListener's change test.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class SmsLoginToggleListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    SmsLoginToggleListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        // Only the saved flag decides the result: with smsLogin "1", one or several clicks all
        // leave pending at "0". An empty flag leaves pending untouched.
        if (!TextUtils.isEmpty(popupWindow.smsLogin)) {
            if (popupWindow.smsLogin.equals("0")) {
                popupWindow.smsLoginPending = "1";
            } else {
                popupWindow.smsLoginPending = "0";
            }
        }
    }
}
