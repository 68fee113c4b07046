/*
 * Handles a season selection from the episode list view. When a different season is picked, it
 * either rebuilds the episode pages from the fragment's cached per-season data or asks the
 * fragment to fetch them, then redraws the season selectors. It reads and writes the fragment's
 * fields directly, so mListCodes, mMapSeason and mHeadMap must be filled before a click arrives.
 * mMapSeason and mHeadMap are looked up with the season content ID taken from mListCodes at the
 * clicked index.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.vod.widget.EpisodeListView;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import java.util.ArrayList;

class DetailSeriesFragmentClosure7 implements EpisodeListView.SeriesDetailViewEvent {
    final DetailSeriesFragment fragment;

    /**
     * 构造方法
     */
    DetailSeriesFragmentClosure7(DetailSeriesFragment DetailSeriesFragment) {
        fragment = DetailSeriesFragment;
    }

    /**
     * 剧集点击响应方法
     *
     * @param index 剧集position
     */
    @Override
    public void seasonItemClicksecond(int index) {

            // Clicking the season that is already selected does nothing; otherwise the new
            // position is recorded first, so the mState comparison below sees it.
            if (fragment.mCurPosition != index) {
                fragment.mCurPosition = index;
                fragment.isneed = false;
                String curSeasonContentID = fragment.mListCodes.get(index);

                if (fragment.mMapSeason.containsKey(curSeasonContentID)) {
                    ArrayList newList = fragment.mMapSeason
                            .get(curSeasonContentID);
                    VodSeries curSeries = fragment.mHeadMap.get(curSeasonContentID);
                    // When the chosen season matches mState, its breakpoint is overwritten with
                    // miCurEpisode, so the page picked below follows that episode.
                    if (fragment.mCurPosition == fragment.mState) {
                        curSeries.setBreakpoint(String.valueOf(fragment.miCurEpisode));
                    }
                    // Integer.valueOf throws NumberFormatException if the update count is not
                    // numeric.
                    int iMaxEpisodeId = Integer.valueOf(curSeries.getUpdateNum());
                    fragment.mvewDetailInfo.showUpdateNum(curSeries);
                    ArrayList<PageItem> listPageItems = new ArrayList<PageItem>();
                    // Ceiling division gives the page count; for example, with a page size of 10
                    // and 25 episodes, (10 + 25 - 1) / 10 = 3 pages.
                    for (int j = 0; j < (DetailSeriesFragment.mPageSize + iMaxEpisodeId - 1) / DetailSeriesFragment.mPageSize; j++) {
                        PageItem pageItem = new PageItem(j, DetailSeriesFragment.mPageSize, iMaxEpisodeId);
                        listPageItems.add(pageItem);
                    }

                    // The breakpoint selects its page by integer division; with a page size of 10,
                    // breakpoint 23 gives index 2, the third page.
                    PageItem curr = listPageItems.get(Integer.parseInt(curSeries.getBreakpoint()) / DetailSeriesFragment.mPageSize);
                    if (fragment.mEpisodeListView != null && curr != null) {
                        fragment.mEpisodeListView.showViewWithData(curr, newList, curSeries);
                        fragment.mEpisodeListView.show(curSeries.getBreakpoint());
                        fragment.mEpisodeListView.fillDataWithData(newList, listPageItems);

                    }

                    fragment.mvewDetailInfo.initEpisodeRecycleView(true, curSeries, newList);
                } else {
                    // Seasons not yet cached are loaded by the fragment, which fills the views
                    // itself.
                    fragment.getEpisodeListandFill(curSeasonContentID, index, false);
                }

                // The season selectors are redrawn on both paths, but only when both views exist.
                if (fragment.mvewDetailInfo != null && fragment.mEpisodeListView != null) {
                    fragment.mvewDetailInfo.initSeasonView(fragment.mCurPosition, fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                    fragment.mEpisodeListView.initSeasonView(index, fragment.mListSeasons, fragment.mState, fragment.isPlaying);
                }

            }
    }
}
