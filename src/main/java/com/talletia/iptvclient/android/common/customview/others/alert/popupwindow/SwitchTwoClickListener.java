/*
 * Flips switch two's pending value based on its current value.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class SwitchTwoClickListener implements View.OnClickListener {

    final ConfigPopupWindow popup;

    SwitchTwoClickListener(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(popup.switchTwoValue)) {
            return;
        }
        // "0" maps to "1", and any other non-empty value, for example "1" or "x", maps to "0".
        // switchTwoValue is not updated, so repeated clicks give the same result.
        if (popup.switchTwoValue.equals("0")) {
            popup.switchTwoNewValue = "1";
        } else {
            popup.switchTwoNewValue = "0";
        }
    }
}
