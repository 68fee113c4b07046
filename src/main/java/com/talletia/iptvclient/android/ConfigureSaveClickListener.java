/*
 * Handles the configuration screen's save button. It first commits any open inline edit into the
 * activity's values list and closes the editor. If anything changed, it writes the collected value
 * to the config file under ConfigureActivity.configKey, reloads the config and refreshes the view.
 * It reports each outcome through AlertManager alerts.
 */
package com.talletia.iptvclient.android;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class ConfigureSaveClickListener implements View.OnClickListener {
    final ConfigureActivity activity;

    ConfigureSaveClickListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertManager alertMgr;
        String value;
        InputMethodManager inputMethodManager;
        if(this.activity.editText != null) {
            // Only text that differs from values at position updates the list and sets changed;
            // saving the same text leaves changed as it was.
            if(!this.activity.editText.getEditableText().toString().equals(this.activity.values.get(this.activity.position))) {
                this.activity.values.set(this.activity.position, this.activity.editText.getEditableText().toString());
                this.activity.valueView.setText((CharSequence) this.activity.values.get(this.activity.position));
                this.activity.changed = true;
            }

            inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");

            try {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. A failure to hide the keyboard is
                // only logged, and the save continues.
                inputMethodManager.hideSoftInputFromWindow(this.activity.editText.getWindowToken(), 2);
            } catch (Exception e) {
                Logger.error("LoginActivity", "Current Focus is null");
            }

            // 8 is View.GONE and the 0 below is View.VISIBLE. Clearing both references marks that
            // no inline edit is open, so the next click skips these blocks.
            this.activity.editText.setVisibility(8);
            this.activity.editText = null;
        }

        if(this.activity.valueView != null) {
            this.activity.valueView.setVisibility(0);
            this.activity.valueView = null;
        }

        if(!this.activity.changed) {
            alertMgr = AlertManager.getInstance();
            alertMgr.showAlert(R.string.not_make_config_changes);
        } else {
            value = this.activity.collectValue();

            boolean saved = this.activity.saveConfigValue(this.activity.configPath, ConfigureActivity.configKey, value);
            if(saved) {
                this.activity.reloadConfig();
                this.activity.refreshView();
                alertMgr = AlertManager.getInstance();
                alertMgr.showAlert(R.string.change_configure_file_successfully);
            } else {
                alertMgr = AlertManager.getInstance();
                alertMgr.showAlert(R.string.change_configure_file_failed);
            }

            // The restart notice follows both success and failure, and changed is reset either
            // way. Pressing save again without a new edit therefore shows the no-changes alert.
            alertMgr = AlertManager.getInstance();
            alertMgr.showAlert(R.string.restart_app_to_apply_config_changes);
            this.activity.changed = false;
        }

    }
}
