/*
 * Retry button on the splash screen: it shows the progress bar again, hides the retry layout,
 * clears the hint text and calls initServices once more.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final Splashscreen splashscreen;

    RetryClickListener(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onClick(View v) {
        splashscreen.progressBar.setVisibility(View.VISIBLE);
        splashscreen.retryLayout.setVisibility(View.INVISIBLE);
        splashscreen.rootHintView.setText("");
        splashscreen.initServices();
    }
}
