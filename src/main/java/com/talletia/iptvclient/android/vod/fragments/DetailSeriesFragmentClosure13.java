/*
 * Dismisses the fragment's waiting dialog when the player reports that playback is about to start.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.player.launcher.WillPlayListener;

/**
 * WillPlayDismiss监听
 */
class DetailSeriesFragmentClosure13 implements WillPlayListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure13(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWillPlay() {
        fragment.dismissWaitingDialog();
    }
}
