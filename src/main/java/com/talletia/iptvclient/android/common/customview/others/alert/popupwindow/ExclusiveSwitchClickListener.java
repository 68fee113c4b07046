/*
 * Toggles a pair of exclusive switch values on the config popup by writing only the staged new
 * values. When the current pair is "1"/"0", it stages "0"/"1", and the reverse pair stages the
 * opposite.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

/**
 * 互斥开关ExclusiveSwitch点击事件
 */
class ExclusiveSwitchClickListener implements View.OnClickListener {

    final ConfigPopupWindow popup;

    ExclusiveSwitchClickListener(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(popup.exclusiveOneValue) || TextUtils.isEmpty(popup.exclusiveTwoValue)) {
            return;
        }
        // An empty value, or any other pair such as "1"/"1", leaves the staged new values
        // unchanged.
        if (popup.exclusiveOneValue.equals("1") && popup.exclusiveTwoValue.equals("0")) {
            popup.exclusiveOneNewValue = "0";
            popup.exclusiveTwoNewValue = "1";
        } else if (popup.exclusiveOneValue.equals("0") && popup.exclusiveTwoValue.equals("1")) {
            popup.exclusiveOneNewValue = "1";
            popup.exclusiveTwoNewValue = "0";
        }

    }
}
