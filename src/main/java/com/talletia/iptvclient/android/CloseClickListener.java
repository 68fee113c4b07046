/*
 * Click handler that only finishes the ConfigureActivity it was constructed with; it keeps no
 * other state.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ConfigureActivity activity;

    CloseClickListener(final ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();// close the ConfigureActivity
    }
}
