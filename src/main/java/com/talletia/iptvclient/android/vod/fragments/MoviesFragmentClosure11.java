/*
 * Item-click handler for a list of VodContent captured at construction. The clicked position
 * indexes that list, and the item's program code opens the movie detail screen.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class MoviesFragmentClosure11 implements AdapterView.OnItemClickListener {
    final ArrayList listData;
    final MoviesFragment fragment;

    MoviesFragmentClosure11(MoviesFragment fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.listData = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i must be within listData, because get throws on an index past its end.
        this.fragment.skiptoMoviesDetilFragment(((VodContent) this.listData.get(i)).getProgramCode());
    }
}
