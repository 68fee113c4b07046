/*
 * Stores the SDK log level chosen in the configuration popup's radio group in popup.sdkLogLevel,
 * mapping each of the four radio button ids to a Logger level.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.widget.RadioGroup;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;

/**
 * 日志级别选中事件
 */
class LogLevelCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ConfigPopupWindow popup;

    LogLevelCheckListener(ConfigPopupWindow p) {
        super();
        this.popup = p;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside these four, such as -1 when the check is cleared, leaves the stored level
        // unchanged.
        if (checkedId == R.id.rb_configure_sdk_log_level_debug) {
            popup.sdkLogLevel = Logger.LogLevel.TYPE_LOG_LEVEL_DEBUG;
        } else if (checkedId == R.id.rb_configure_sdk_log_level_error) {
            popup.sdkLogLevel = Logger.LogLevel.TYPE_LOG_LEVEL_ERROR;
        } else if (checkedId == R.id.rb_configure_sdk_log_level_info) {
            popup.sdkLogLevel = Logger.LogLevel.TYPE_LOG_LEVEL_INFO;
        } else if (checkedId == R.id.rb_configure_sdk_log_level_warning) {
            popup.sdkLogLevel = Logger.LogLevel.TYPE_LOG_LEVEL_WARNING;
        }
    }
}
