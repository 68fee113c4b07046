/*
 * Forwards a click on its view to the popup's saveSettings and adds nothing of its own.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.view.View;

class PopupActionClickListener implements  View.OnClickListener{

    final ConfigPopupWindow popupWindow;

    PopupActionClickListener(ConfigPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.saveSettings();
    }
}
