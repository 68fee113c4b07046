/*
 * Handles clicks in the episode list: a null episode shows a not-released message, otherwise the
 * episode plays and the detail and list views move to it. It holds the detail event handler only
 * to reach its fragment. It follows that handler's episodeItemClick, except that it also shows the
 * episode in the list view and sends every chosen season, playing or not, through the cached
 * header and list lookup.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;
import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.helper.AlertHelper;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.vod.widget.adapter.EpisodeListAdapter;

import java.util.ArrayList;

/**
 * 剧集列表点击事件
 */
class EpisodeClickListener implements EpisodeListAdapter.IOnItemClickListener {
    final DetailSeriesFragmentClosure5 listener;

    EpisodeClickListener(DetailSeriesFragmentClosure5 listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, EpisodeInfo episode) {
        if (episode == null) {
            AlertHelper.getInstance().showMessage(R.string.the_series_program_is_not_released);
        } else {
            // No season chosen: play from the current header and point both season bars at the
            // playing season.
            if (listener.fragment.mCurPosition == -1) {
                listener.fragment.startPlayEpisode(episode, true);
                listener.fragment.isPlaying = true;
                listener.fragment.mHeadInfo.setBreakpoint(episode.episodeNum);
                listener.fragment.mvewDetailInfo.ScrollToNewPosition(episode.episodeNum, false);
                listener.fragment.mEpisodeListView.show(episode.episodeNum);
                listener.fragment.mvewDetailInfo.initSeasonView(
                        listener.fragment.mState, listener.fragment.mListSeasons, listener.fragment.mState, listener.fragment.isPlaying);
                listener.fragment.mEpisodeListView.initSeasonView(listener.fragment.mState,
                        listener.fragment.mListSeasons, listener.fragment.mState, listener.fragment.isPlaying);
            } else {
                // A season is chosen: its header and episode list come from the caches by code,
                // and if either is missing nothing plays.
                listener.fragment.mHeadInfo = (VodSeries) listener.fragment.mHeadMap
                        .get(listener.fragment.mListCodes.get(listener.fragment.mCurPosition));
                if (listener.fragment.mHeadInfo != null) {
                    listener.fragment.mtxtvewTitleName.setText(listener.fragment.mHeadInfo.getProgramName());
                    listener.fragment.mCurrentEpisode = episode;
                    listener.fragment.malstEpisode = (ArrayList) listener.fragment.mMapSeason
                            .get(listener.fragment.mListCodes.get(listener.fragment.mCurPosition));
                    if (listener.fragment.malstEpisode != null) {
                        // The episode number is parsed as an integer, and miTotalCount becomes the
                        // size of that season's cached list.
                        listener.fragment.miCurEpisode = Integer.parseInt(episode.episodeNum);
                        listener.fragment.miTotalCount = listener.fragment.malstEpisode.size();
                        listener.fragment.refreshBottomView();
                        listener.fragment.startPlayEpisode(episode, true);
                        listener.fragment.isPlaying = true;
                        listener.fragment.mHeadInfo.setBreakpoint(episode.episodeNum);
                        listener.fragment.mvewDetailInfo.ScrollToNewPosition(listener.fragment.mCurrentEpisode.episodeNum, false);
                        listener.fragment.mEpisodeListView.show(episode.episodeNum);
                        String seriesNum = listener.fragment.mHeadInfo.getSeriesSeason();
                        // The clicked season becomes the playing one by matching the header's
                        // season label in mListSeasons; with repeated labels the last match wins.
                        for (int i = 0; i < listener.fragment.mListSeasons.size(); i++) {
                            if (TextUtils.equals(seriesNum, listener.fragment.mListSeasons.get(i))) {
                                listener.fragment.mState = i;
                            }
                        }
                        // Both season bars are redrawn with the chosen and playing indices,
                        // followed by the header details and star rating.
                        listener.fragment.mvewDetailInfo.initSeasonView(
                                listener.fragment.mCurPosition, listener.fragment.mListSeasons, listener.fragment.mState, listener.fragment.isPlaying);
                        listener.fragment.mEpisodeListView.initSeasonView(listener.fragment.mCurPosition,
                                listener.fragment.mListSeasons, listener.fragment.mState, listener.fragment.isPlaying);
                        listener.fragment.mvewDetailInfo.fillInformation(listener.fragment.mHeadInfo);
                        listener.fragment.mvewDetailInfo.showStarRating(listener.fragment.mHeadInfo);
                    }
                }
            }
        }
    }
}
