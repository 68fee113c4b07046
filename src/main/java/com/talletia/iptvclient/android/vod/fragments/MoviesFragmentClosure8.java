/*
 * Click handler for a recommended column's view-all control, bound to that column's index. It
 * looks up the column's code and name and reports the click to mTracker and logger, each only when
 * present. It then opens the more-videos screen in DYNAMIC mode.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;

class MoviesFragmentClosure8 implements View.OnClickListener {
    final int position;
    final MoviesFragment fragment;

    MoviesFragmentClosure8(MoviesFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        String columnCode = "";
        String columnName = "";
        // An out-of-range position leaves code and name empty. The analytics category then reads
        // "GETBlack.MOVIES.GENERS..VIEW ALL".
        if (!(this.fragment.listsRecommandVideos == null || this.fragment.listsRecommandVideos.size() <= this.position || this.fragment.listSecondColumnName == null || this.fragment.listSecondColumnName.size() <= this.position)) {
            columnCode = ((RecommendColumn) this.fragment.listsRecommandVideos.get(this.position)).columnCode;
            columnName = (String) this.fragment.listSecondColumnName.get(this.position);
        }
        // Each reporter is null-checked separately, so navigation still happens when either or
        // both are absent.
        if (this.fragment.mTracker != null) {
            this.fragment.mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.MOVIES.GENERS." + columnName + ".VIEW ALL").setAction("onclick").setLabel("").build());
        }
        if (this.fragment.logger != null) {
            this.fragment.logger.logEvent("Getblack_MoviesGenres_Viewall_Click");
        }
        this.fragment.skiptoVideoMoreFragment(MoviesFragment.FROM, MoviesFragment.DYNAMIC, columnCode, columnName, "");
    }
}
