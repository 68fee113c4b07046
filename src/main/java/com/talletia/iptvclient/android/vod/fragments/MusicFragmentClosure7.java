/*
 * Opens the more-content screen for one dynamic music column when its view is clicked. It uses
 * realPosition to take the column code from listsRecommandMusics and the title from
 * listDynamicColumnName.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;

class MusicFragmentClosure7 implements View.OnClickListener {
    final MusicFragment musicFragment;
    final int realPosition;

    MusicFragmentClosure7(MusicFragment fragment, int i) {
        this.musicFragment = fragment;
        this.realPosition = i;
    }

    @Override
    public void onClick(View v) {
        this.musicFragment.skiptoVideoMoreFragment(MusicFragment.FROM, MusicFragment.DYNAMIC, ((RecommendColumn) this.musicFragment.listsRecommandMusics.get(this.realPosition)).columnCode, (String) this.musicFragment.listDynamicColumnName.get(this.realPosition), "");
    }
}
