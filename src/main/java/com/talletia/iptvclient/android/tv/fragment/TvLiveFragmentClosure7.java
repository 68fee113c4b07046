/*
 * Click handler that starts authorisation and playback of the current channel unless
 * operationTimeLimit returns true.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.View;

class TvLiveFragmentClosure7 implements View.OnClickListener {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure7(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onClick(View arg0) {
        if (!this.fragment.operationTimeLimit()) {
            this.fragment.startAuthAndPlay();
        }
    }
}
