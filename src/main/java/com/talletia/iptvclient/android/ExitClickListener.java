/*
 * Click handler on the splash screen that calls onTerminate on the application object obtained
 * from the Splashscreen.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Splashscreen splashscreen;

    ExitClickListener(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onClick(View v) {
        splashscreen.getApplication().onTerminate();
    }
}
