/*
 * Responds to the first-column callback by making mtopscroll visible again and having the fragment
 * rebuild its tab views.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class MoviesFragmentClosure implements MoviesFragment.OnFirstColumnListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void firstColumnReturn() {
        this.fragment.mtopscroll.setVisibility(View.VISIBLE);
        this.fragment.initTabViews();
    }
}
