/*
 * Handles a debug-log upload callback by writing the event type and result data, joined with no
 * separator, to the debug log. No other action is taken.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import com.talletia.androidsdk.log.DebugLogUploader;
import com.talletia.androidsdk.log.LogUtil;

class DebugLogUploadReturnListener implements DebugLogUploader.UploadCallback{

    final ConfigPopupWindow popupWindow;

    DebugLogUploadReturnListener(ConfigPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDebugLogUploadReturn(String eventType, String resultData) {
        LogUtil.debug("ConfigurePopupWindowNew", "OnDebugLogUploadReturn:" + eventType + resultData);
    }
}
