package com.talletia.iptvclient.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iptvclient.android.cellc.R;

class SplashProgressHandler extends Handler {
    final Splashscreen splashscreen;

    SplashProgressHandler(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void handleMessage(Message msg) {
        splashscreen.mProgressBar.setProgress(msg.what);

        if ((msg.what == 35) && (!splashscreen.mLonginForbidden)) {

            splashscreen.mRootHintView.setVisibility(View.VISIBLE);
            splashscreen.mRootHintView
                    .setText(R.string.loading_seven_seconds);

        }
        else if ((msg.what == 100) && (!splashscreen.mLonginForbidden)) {
            splashscreen.mProgressBar.setVisibility(View.INVISIBLE);
            splashscreen.mRetryLayout.setVisibility(View.VISIBLE);
            splashscreen.mRootHintView.setVisibility(View.VISIBLE);
            splashscreen.mRootHintView
                    .setText(R.string.loading_twenty_seconds);
        }
    }
}
