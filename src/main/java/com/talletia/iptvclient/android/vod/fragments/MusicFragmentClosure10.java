/*
 * Handles a click on a genre row's view-all control. It records the click with the analytics
 * tracker and with the event logger, skipping either one that is null, and then opens the
 * more-content screen for the column at the stored position.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;

class MusicFragmentClosure10 implements View.OnClickListener {
    final MusicFragment musicFragment;
    final int position;

    MusicFragmentClosure10(MusicFragment fragment, int i) {
        this.musicFragment = fragment;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The category string embeds the column's display name, so each genre is reported as its
        // own category.
        if (this.musicFragment.mTracker != null) {
            this.musicFragment.mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.MUSIC.GENERS." + ((String) this.musicFragment.listDynamicColumnName.get(this.position)) + ".VIEW ALL").setAction("onclick").setLabel("").build());
        }
        if (this.musicFragment.logger != null) {
            this.musicFragment.logger.logEvent("Getblack_MusicGenres_Viewall_Click");
        }
        // The same position indexes both listsRecommandMusics and listDynamicColumnName, so the
        // two lists must stay aligned by index.
        this.musicFragment.skiptoVideoMoreFragment(MusicFragment.FROM, MusicFragment.DYNAMIC, ((RecommendColumn) this.musicFragment.listsRecommandMusics.get(this.position)).columnCode, (String) this.musicFragment.listDynamicColumnName.get(this.position), "");
    }
}
