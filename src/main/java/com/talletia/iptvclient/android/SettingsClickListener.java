/*
 * Click handler that asks the activity to show its logout dialog, passing the activity itself as
 * the argument.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    SettingsClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutDialog(activity);
    }
}
