/*
 * Click listener tied to one bottom-row item: it keeps the item given at construction and passes
 * it to the fragment's onBottomItemClick, so each item needs its own instance.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class DetailSeriesFragmentClosure23 implements View.OnClickListener {
    final DetilMovieNewFragment.BottomItem bottomItem;
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure23(DetailSeriesFragment fragment, DetilMovieNewFragment.BottomItem bottomItem) {
        this.fragment = fragment;
        this.bottomItem = bottomItem;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onBottomItemClick(this.bottomItem);
    }
}
