/*
 * Item-click handler for the bookmark row. The clicked position indexes the fragment's
 * listBookMarkVideo at click time, and that VoD's program code opens the movie detail screen.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.vod.VoD;

import it.sephiroth.android.library.widget.AdapterView;

class MoviesFragmentClosure9 implements AdapterView.OnItemClickListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure9(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.skiptoMoviesDetilFragment(((VoD) this.fragment.listBookMarkVideo.get(i)).getProgramCode());
    }
}
