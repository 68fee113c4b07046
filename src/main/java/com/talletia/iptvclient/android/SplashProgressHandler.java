/*
 * Receives progress ticks from SplashProgressRunnable on the thread that created the handler,
 * where each message's what value, from 0 to 100, is set on the progress bar. At 35 a hint
 * appears. At 100 the bar is hidden and the retry layout is shown with a longer hint. Both steps
 * are skipped when loginForbidden is set.
 */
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
        splashscreen.progressBar.setProgress(msg.what);

        if ((msg.what == 35) && (!splashscreen.loginForbidden)) {

            splashscreen.rootHintView.setVisibility(View.VISIBLE);
            splashscreen.rootHintView
                    .setText(R.string.loading_seven_seconds);

        }
        else if ((msg.what == 100) && (!splashscreen.loginForbidden)) {
            splashscreen.progressBar.setVisibility(View.INVISIBLE);
            splashscreen.retryLayout.setVisibility(View.VISIBLE);
            splashscreen.rootHintView.setVisibility(View.VISIBLE);
            splashscreen.rootHintView
                    .setText(R.string.loading_twenty_seconds);
        }
    }
}
