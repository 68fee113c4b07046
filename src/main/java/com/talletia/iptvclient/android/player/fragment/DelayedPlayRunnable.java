/*
 * Deferred start of playback for a URL fixed at construction, run later against the fragment.
 */
package com.talletia.iptvclient.android.player.fragment;

class DelayedPlayRunnable implements Runnable {
    final VOPlayControlFragment fragment;
    final String playUrl;

    DelayedPlayRunnable(VOPlayControlFragment fragment, String playUrl) {
        this.fragment = fragment;
        this.playUrl = playUrl;
    }

    @Override
    public void run() {
        // networkTipVisible is read when the task runs, not when it is built, so a change made
        // during the delay is honoured.
        this.fragment.setMobileNetworkTipVisible(this.fragment.networkTipVisible);
        this.fragment.startPlay(this.playUrl);
    }
}
