/*
 * Closes the held detail fragment's waiting dialog when the player signals it will start, so the
 * dialog does not stay over playback.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.player.launcher.WillPlayListener;

class DetilMovieNewFragmentClosure4 implements WillPlayListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure4(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWillPlay() {
        fragment.dismissWaitingDialog();
    }
}
