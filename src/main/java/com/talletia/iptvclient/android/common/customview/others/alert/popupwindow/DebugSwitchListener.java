/*
 * Starts or stops the player's debug log writing when the debug switch is toggled. The choice is
 * recorded in writeLogEnabled, which ConfirmClickListener later commits to preferences.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.widget.CompoundButton;

import com.talletia.androidsdk.log.LogUtil;

class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener{

    final ConfigPopupWindow popupWindow;

    DebugSwitchListener(ConfigPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.debug("ConfigurePopupWindowNew", "ZTEPlayer DebugLog start");
        // Without a debugHelper, the toggle does nothing beyond the first log line, and
        // writeLogEnabled keeps its previous value.
        if (popupWindow.debugHelper != null) {
            if (isChecked) {
                LogUtil.debug("ConfigurePopupWindowNew", "ZTEPlayer startWriteLog");
                popupWindow.debugHelper.startWriteLog();
                popupWindow.writeLogEnabled = true;
            } else {
                LogUtil.debug("ConfigurePopupWindowNew", "ZTEPlayer stopWriteLog");
                popupWindow.debugHelper.stopWriteLog();
                popupWindow.writeLogEnabled = false;
            }
        }
    }
}
