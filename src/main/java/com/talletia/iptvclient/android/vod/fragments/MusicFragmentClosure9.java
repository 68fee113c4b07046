/*
 * Opens the more-content screen in "sort" mode for the whole root music column, mstrRootColumn,
 * with the title "ALL", when its view is clicked.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class MusicFragmentClosure9 implements View.OnClickListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure9(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.musicFragment.skiptoVideoMoreFragment(MusicFragment.FROM, "sort", this.musicFragment.mstrRootColumn, "ALL", "");
    }
}
