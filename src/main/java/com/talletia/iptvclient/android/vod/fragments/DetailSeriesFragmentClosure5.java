/*
 * Reacts to events from the series detail view: opening the episode list, clicking an episode,
 * asking for a page of episodes and picking a season. All of them share the fragment's state,
 * where mCurPosition is the season index chosen in the view (-1 before any choice) and mState is
 * the index of the season being played. Comparing the two decides whether the playing season's
 * data is used or another season's header and list are looked up in mHeadMap and mMapSeason by its
 * code in mListCodes. An episode click in a chosen season whose header or list is not cached plays
 * nothing.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.helper.AlertHelper;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.vod.widget.SeriesDetailView;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;

import java.util.ArrayList;

/**
 * Description: 剧集详情事件
 */
class DetailSeriesFragmentClosure5 implements SeriesDetailView.SeriesDetailViewEvent {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure5(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showEpisodeList() {
        if (fragment.mHeadInfo != null) {
            // A season other than the playing one is being browsed, so that season's breakpoint
            // from its cached header is shown instead of the current episode.
            if (fragment.mCurPosition != -1 && fragment.mCurPosition != fragment.mState) {
                fragment.mvewDetailInfo.initSeasonView(fragment.mCurPosition,
                        fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                fragment.mEpisodeListView.setPosi(fragment.mCurPosition);
                String tempPcode = fragment.mListCodes.get(fragment.mCurPosition);
                if (null != tempPcode) {
                    VodSeries tempHead = (VodSeries) fragment.mHeadMap.get(tempPcode);
                    if (tempHead != null) {
                        fragment.mEpisodeListView.show(tempHead.getBreakpoint());
                    }
                }
                fragment.mEpisodeListView.initSeasonView(fragment.mCurPosition,
                        fragment.mListSeasons, fragment.mState, fragment.isPlaying);
            } else {
                // No season chosen, or the playing one chosen: highlight the current episode and
                // draw both season bars at the playing season.
                fragment.mEpisodeListView.show(fragment.miCurEpisode + "");
                fragment.mvewDetailInfo.initSeasonView(fragment.mState,
                        fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                fragment.mEpisodeListView.initSeasonView(fragment.mState,
                        fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                fragment.mEpisodeListView.setPosi(fragment.mState);
            }
            // New listeners are attached each time the list opens; they keep this object only to
            // reach the fragment.
            fragment.mEpisodeListView.setOnEpisodeClickListener(new EpisodeClickListener(this));
            fragment.mEpisodeListView.setPageChangeListener(new PageChangeListener(this));
        }
    }

    @Override
    public void episodeItemClick(EpisodeInfo episode) {
        if (episode == null) {
            AlertHelper.getInstance().showMessage(R.string.the_series_program_is_not_released);
        } else {
            // No season picked yet: play within the current header without consulting the season
            // caches.
            if (fragment.mCurPosition == -1) {
                fragment.startPlayEpisode(episode, true);
                fragment.isPlaying = true;
                fragment.mHeadInfo.setBreakpoint(episode.episodeNum);
                fragment.mvewDetailInfo.ScrollToNewPosition(episode.episodeNum, false);
                fragment.mvewDetailInfo.initSeasonView(fragment.mState,
                        fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                fragment.mEpisodeListView.initSeasonView(fragment.mState,
                        fragment.mListSeasons, fragment.mState, fragment.isPlaying);
            } else if (fragment.mCurPosition == fragment.mState) {

                // Playing season reselected: playback starts first, then the header and episode
                // list are reloaded from the caches; if either is missing the views are left as
                // they were.
                fragment.startPlayEpisode(episode, true);
                fragment.isPlaying = true;
                fragment.mHeadInfo = (VodSeries) fragment.mHeadMap.get(fragment.mListCodes.get(fragment.mCurPosition));
                if (fragment.mHeadInfo != null) {
                    fragment.mHeadInfo.setBreakpoint(episode.episodeNum);
                    fragment.mtxtvewTitleName.setText(fragment.mHeadInfo.getProgramName());

                    fragment.mCurrentEpisode = episode;
                    // The episode number is parsed as an integer, and miTotalCount becomes the
                    // size of the cached list.
                    fragment.miCurEpisode = Integer.parseInt(episode.episodeNum);
                    fragment.malstEpisode = (ArrayList) fragment.mMapSeason
                            .get(fragment.mListCodes.get(fragment.mCurPosition));
                    if (fragment.malstEpisode != null) {
                        fragment.miTotalCount = fragment.malstEpisode.size();
                        fragment.refreshBottomView();
                        fragment.mvewDetailInfo.ScrollToNewPosition(episode.episodeNum, false);
                        fragment.mvewDetailInfo.initSeasonView(fragment.mCurPosition,
                                fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                        fragment.mEpisodeListView.initSeasonView(fragment.mCurPosition,
                                fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                        fragment.mvewDetailInfo.fillInformation(fragment.mHeadInfo);
                        fragment.mvewDetailInfo.showStarRating(fragment.mHeadInfo);
                    }
                }
            } else {

                // Another season chosen: nothing plays unless both its header and its episode list
                // are cached.
                fragment.mHeadInfo = (VodSeries) fragment.mHeadMap
                        .get(fragment.mListCodes.get(fragment.mCurPosition));
                if (fragment.mHeadInfo != null) {
                    fragment.mtxtvewTitleName.setText(fragment.mHeadInfo.getProgramName());
                    fragment.mCurrentEpisode = episode;
                    fragment.malstEpisode = (ArrayList) fragment.mMapSeason
                            .get(fragment.mListCodes.get(fragment.mCurPosition));
                    if (fragment.malstEpisode != null) {
                        fragment.miCurEpisode = Integer.parseInt(episode.episodeNum);
                        fragment.miTotalCount = fragment.malstEpisode.size();
                        fragment.refreshBottomView();
                        fragment.startPlayEpisode(episode, true);
                        fragment.isPlaying = true;
                        fragment.mHeadInfo.setBreakpoint(episode.episodeNum);
                        fragment.mvewDetailInfo.ScrollToNewPosition(fragment.mCurrentEpisode.episodeNum, false);
                        String seriesNum = fragment.mHeadInfo.getSeriesSeason();
                        // Makes the clicked season the playing one by matching the header's season
                        // label against mListSeasons; with repeated labels the last match wins.
                        for (int i = 0; i < fragment.mListSeasons.size(); i++) {
                            if (TextUtils.equals(seriesNum, fragment.mListSeasons.get(i))) {
                                fragment.mState = i;
                            }
                        }
                        fragment.mvewDetailInfo.initSeasonView(fragment.mCurPosition,
                                fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                        fragment.mEpisodeListView.initSeasonView(fragment.mCurPosition,
                                fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                        fragment.mvewDetailInfo.fillInformation(fragment.mHeadInfo);
                        fragment.mvewDetailInfo.showStarRating(fragment.mHeadInfo);
                    }
                }
            }
        }
    }

    @Override
    public void getEpisodeListByPage(ArrayList<EpisodeItem> takenEpisodeItems, VodSeries mCurHead, boolean isneed) {
        // Episodes are fetched whenever no season is chosen or a season other than the playing one
        // is browsed.
        if (fragment.mCurPosition == -1 || fragment.mCurPosition != fragment.mState) {
            fragment.getEpisodeList(takenEpisodeItems, mCurHead, isneed);
        }
        // For the playing season a fetch happens only while the fragment's isneed flag is set; the
        // isneed argument is only passed through.
        if (fragment.mCurPosition == fragment.mState && fragment.isneed) {
            fragment.getEpisodeList(takenEpisodeItems, mCurHead, isneed);
        }
    }

    @Override
    public void seasonItemClick(int position) {
        // Clicking the season that is already selected does nothing.
        if (fragment.mCurPosition != position) {
            // Raising isneed lets page requests for this season pass the second check in
            // getEpisodeListByPage when it is the playing season.
            fragment.isneed = true;
            fragment.mCurPosition = position;
            String tempPcode = fragment.mListCodes.get(position);
            fragment.mvewDetailInfo.initSeasonView(position, fragment.mListSeasons, fragment.mState, fragment.isPlaying);
            fragment.mEpisodeListView.initSeasonView(position, fragment.mListSeasons, fragment.mState, fragment.isPlaying);
            // A cached season is redrawn from mMapSeason and mHeadMap; otherwise its header is
            // requested by program code.
            if (fragment.mMapSeason.containsKey(tempPcode)) {
                ArrayList<EpisodeItem> templst = (ArrayList<EpisodeItem>) fragment.mMapSeason.get(tempPcode);
                VodSeries temHead = (VodSeries) fragment.mHeadMap.get(tempPcode);
                // For the playing season the header's breakpoint is reset to the episode being
                // played, replacing any older value.
                if (fragment.mCurPosition == fragment.mState) {
                    temHead.setBreakpoint(String.valueOf(fragment.miCurEpisode));
                }
                // updateNum is a numeric string; its value sizes the page titles built by
                // initPageTitle.
                int updatenum = Integer.valueOf(temHead.getUpdateNum());
                fragment.mvewDetailInfo.showUpdateNum(temHead);
                fragment.initPageTitle(true, updatenum);
                fragment.mvewDetailInfo.initEpisodeRecycleView(true, temHead, templst);
                fragment.mEpisodeListView.fillDataWithData(templst, fragment.mPageListNormal);
            } else {
                fragment.getHeadInfo(tempPcode);

            }
        }
    }


}
