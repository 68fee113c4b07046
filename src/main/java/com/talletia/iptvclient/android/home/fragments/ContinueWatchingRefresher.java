/*
 * Timer task that, unless the user is touching, moves the banner gallery one step by simulating a
 * right key press, then reposts bannerTimerTask after bannerIntervalMs.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.view.KeyEvent;

class ContinueWatchingRefresher implements Runnable {
    ContinueWatchingRefresher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void run() {
        if (!fragment.touching) {
            // A single banner is not scrolled.
            if (fragment.bannerItems.size() > 1) {
                fragment.bannerGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }

            // Pending callbacks are removed first so only one run stays scheduled.
            fragment.handler.removeCallbacks(fragment.bannerTimerTask);
            fragment.handler.postDelayed(fragment.bannerTimerTask, fragment.bannerIntervalMs);
        }
    }
}
