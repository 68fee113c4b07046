/*
 * Listener that closes the detail fragment's waiting dialog as soon as playback is about to start,
 * keeping the fragment passed in at construction.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.player.launcher.WillPlayListener;

class DetilMovieNewFragmentClosure3 implements WillPlayListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure3(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWillPlay() {
        fragment.dismissWaitingDialog();
    }
}
