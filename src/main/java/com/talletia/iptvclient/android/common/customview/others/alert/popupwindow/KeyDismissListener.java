/*
 * Closes a showing popup on the back key and then reports the closing to the popup's
 * dismissListener.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener {

    final BasePopupWindow window;

    KeyDismissListener(BasePopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key-down event dismisses the popup and is consumed. Its key-up event finds the
        // popup hidden and, like any other key, returns false.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (window.isShowing()) {
                window.dismiss();
                if (window.dismissListener != null) {
                    window.dismissListener.onPopupDismissed(window);
                }
                handled = true;
            }
        }
        return handled;
    }
}
