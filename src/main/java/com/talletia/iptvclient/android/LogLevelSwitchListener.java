/*
 * Reacts to the log-level switch on ConfigureActivity. When checked it sets the global log level
 * to debug, and when unchecked to error. Each change is confirmed with an alert from AlertManager.
 */
package com.talletia.iptvclient.android;

import android.widget.CompoundButton;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class LogLevelSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigureActivity activity;

    LogLevelSwitchListener(final ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_DEBUG);
            // Written after the level is raised, so this debug line is subject to the new level.
            Logger.debug("ConfigureActivity", "Log level set to Debug.");
            AlertManager.getInstance().show(R.string.log_level_set_to_debug);
        } else {
            AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_ERROR);
            AlertManager.getInstance().show(R.string.log_level_set_to_error);
        }
    }
}
