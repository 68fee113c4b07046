/*
 * On a message with what 0, shows the configuration popup's alert popup centred over anchorView
 * and then calls onAlertPopupShown.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

/**
 * PopupWindow的Handler，用于处理控件消息
 */
class PopupHandler extends Handler {

    final ConfigPopupWindow popup;

    PopupHandler(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Because dispatchMessage is overridden, Message callbacks are bypassed. Other what values
        // are ignored, and nothing is shown while anchorView is null.
        switch (msg.what) {
            case 0:
                if (popup.anchorView != null) {
                    popup.alertPopup.showAtLocation(popup.anchorView, Gravity.CENTER, 0, 0);
                    popup.onAlertPopupShown();
                }
                break;
            default:
                break;
        }
    }
}
