/*
 * Toggles the pending value of switch one based on its current value.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

/**
 * 开关(SwitchOne)的点击事件
 */
class SwitchOneClickListener implements View.OnClickListener {

    final ConfigPopupWindow popup;

    SwitchOneClickListener(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(popup.switchOneValue)) {
            return;
        }
        // "0" becomes "1", and any other non-empty value, for example "2", becomes "0".
        // switchOneValue itself is not changed here, so repeated clicks give the same result.
        if (popup.switchOneValue.equals("0")) {
            popup.switchOneNewValue = "1";
        } else {
            popup.switchOneNewValue = "0";
        }
    }
}
