/*
 * Click handler for a SeriesDetailView, chosen by view id: the show-more-episodes row calls
 * showEpisodeList on the view's mEventAction, and does nothing when that is null; the click layout
 * toggles the description; any other id is ignored.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;

import com.iptvclient.android.cellc.R;

class SeriesDetailViewClosure5 implements View.OnClickListener {
    final SeriesDetailView seriesDetailView;

    SeriesDetailViewClosure5(SeriesDetailView view) {
        this.seriesDetailView = view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.ll_show_more_episodes:
                if (this.seriesDetailView.mEventAction != null) {
                    this.seriesDetailView.mEventAction.showEpisodeList();
                    return;
                }
                break;
            case R.id.click_layout:
                this.seriesDetailView.switchDescView();
                return;
        }
    }
}
