/*
 * Opens the detail screen for a tapped list item. The clicked position indexes the VodContent list
 * captured at construction, and that item's program code is passed to skiptoMoviesDetilFragment.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class MusicFragmentClosure8 implements AdapterView.OnItemClickListener {
    final MusicFragment musicFragment;
    /**
     * The captured list is read at click time, so positions must match its current contents.
     */
    final ArrayList listData;

    MusicFragmentClosure8(MusicFragment fragment, ArrayList arrayList) {
        this.musicFragment = fragment;
        this.listData = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.musicFragment.skiptoMoviesDetilFragment(((VodContent) this.listData.get(position)).getProgramCode());
    }
}
