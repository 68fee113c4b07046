/*
 * Works out switch three's pending value as the opposite of its current value.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.text.TextUtils;
import android.view.View;

class SwitchThreeClickListener implements View.OnClickListener {

    final ConfigPopupWindow popup;

    SwitchThreeClickListener(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(popup.switchThreeValue)) {
            return;
        }
        // A current "0" gives "1", and any other non-empty value, for example "5", gives "0".
        // switchThreeValue stays as it was, so every click yields the same new value.
        if (popup.switchThreeValue.equals("0")) {
            popup.switchThreeNewValue = "1";
        } else {
            popup.switchThreeNewValue = "0";
        }
    }
}
