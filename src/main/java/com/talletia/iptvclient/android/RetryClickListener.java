package com.talletia.iptvclient.android;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final Splashscreen splashscreen;

    RetryClickListener(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onClick(View v) {
        splashscreen.mProgressBar.setVisibility(View.VISIBLE);
        splashscreen.mRetryLayout.setVisibility(View.INVISIBLE);
        splashscreen.mRootHintView.setText("");
        splashscreen.initServices();
    }
}
