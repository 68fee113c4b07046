/*
 * Closes the popup dialog without saving. Pending values set by the toggle listeners stay in the
 * popup's fields.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.view.View;

class DismissClickListener implements  View.OnClickListener{
    final ConfigPopupWindow popupWindow;

    DismissClickListener(ConfigPopupWindow configPopupWindow) {
        this.popupWindow = configPopupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dialog.dismiss();
    }
}
