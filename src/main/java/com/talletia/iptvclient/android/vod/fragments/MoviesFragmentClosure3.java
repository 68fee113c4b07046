/*
 * Click handler that opens the more-videos screen in BOOKMARK mode, with an empty column code and
 * the bookmark_column_title string resource as its title.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;

class MoviesFragmentClosure3 implements View.OnClickListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure3(MoviesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.skiptoVideoMoreFragment(MoviesFragment.FROM, MoviesFragment.BOOKMARK, "", this.fragment.getString(R.string.bookmark_column_title), "");
    }
}
