/*
 * Click handler that opens the remote control screen, passing false to the fragment's
 * skiptoRemoteControlFragment.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class MoviesFragmentClosure5 implements View.OnClickListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure5(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.skiptoRemoteControlFragment(false);
    }
}
