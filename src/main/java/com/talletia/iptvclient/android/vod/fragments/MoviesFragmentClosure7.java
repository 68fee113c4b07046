/*
 * Click handler that opens the more-videos screen in SORT mode for the column code AppConfig holds
 * under Movie_Column, titled "ALL".
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.config.AppConfig;

class MoviesFragmentClosure7 implements View.OnClickListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure7(MoviesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.skiptoVideoMoreFragment(MoviesFragment.FROM, MoviesFragment.SORT, AppConfig.getValue("Movie_Column"), "ALL", "");
    }
}
