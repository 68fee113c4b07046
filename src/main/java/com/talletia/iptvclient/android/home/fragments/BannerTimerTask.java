/*
 * Rotates the home page banner gallery by one item on a timer and reschedules itself each run.
 */
package com.talletia.iptvclient.android.home.fragments;

/**
 * 首页海报轮播：未触摸时切到下一张，并再次定时
 */
class BannerTimerTask implements Runnable {
    final HomeFragment fragment;

    BannerTimerTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The banner does not advance while the user is touching it or when it has fewer than two
        // items, but the timer still reschedules.
        if (!fragment.touching && fragment.bannerGallery != null && fragment.bannerGallery.getCount() > 1) {
            // Wraps around, so with 3 items the selection goes 0, 1, 2, 0.
            fragment.bannerGallery.setSelection(
                    (fragment.bannerGallery.getSelectedItemPosition() + 1) % fragment.bannerGallery.getCount(), true);
        }
        // Removing first keeps only one pending copy of this task, even if it was also posted
        // elsewhere.
        fragment.handler.removeCallbacks(this);
        fragment.handler.postDelayed(this, fragment.bannerIntervalMs);
    }
}
