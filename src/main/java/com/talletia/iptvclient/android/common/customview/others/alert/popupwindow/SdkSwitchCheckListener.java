/*
 * Turns SDK logging on or off from the configuration popup's switch. Checking the switch starts
 * the log recorder and cast logging. Unchecking it stops both and then calls onSdkLogSwitchOff,
 * which is reached only on that path.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.widget.CompoundButton;

import com.talletia.androidsdk.cast.CastManager;
import com.talletia.androidsdk.log.LogRecorder;

/**
 * SDK 日志开关点击事件
 */
class SdkSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigPopupWindow popup;

    SdkSwitchCheckListener(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            LogRecorder.getInstance().start();
            CastManager.getInstance().enableLog();
        } else {
            LogRecorder.getInstance().stop();
            CastManager.getInstance().disableLog();
            popup.onSdkLogSwitchOff();
        }
    }
}
