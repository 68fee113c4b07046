/*
 * Loop that sends SplashProgressHandler one message every 200 ms for values 0 through 100, and
 * stops early once mFinishProgressBar is set.
 */
package com.talletia.iptvclient.android;

import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class SplashProgressRunnable implements Runnable {
    final Splashscreen splashscreen;

    SplashProgressRunnable(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        int i = 0;
        while (i <= 100) {
            if (splashscreen.mFinishProgressBar) {
                Logger.debug("Splashscreen", "mFinishProgressBar is true");
                return;
            }
            final Message msg = splashscreen.handler.obtainMessage();
            msg.what = i;
            i++;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();

            }
            // Each message is sent after its sleep, so value 35 arrives about 7.2 s after the
            // start and value 100 about 20.2 s after it.
            splashscreen.handler.sendMessage(msg);
        }
    }
}
