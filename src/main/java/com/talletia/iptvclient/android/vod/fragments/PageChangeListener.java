/*
 * Shows the episodes of a clicked page title. The season code comes from the chosen season, or, if
 * none is chosen, from the playing season, or from the program code itself when the series type is
 * "1". The page and that season's cached episode list are then passed to the episode list view.
 * Series type "1" uses the fragment's current episode list instead of the cache.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.vod.widget.adapter.EpisodePageTitleAdapter;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import java.util.ArrayList;

/**
 * Description: 剧集页码点击事件
 */
class PageChangeListener implements EpisodePageTitleAdapter.IOnItemClickListener {
    final DetailSeriesFragmentClosure5 listener;

    PageChangeListener(DetailSeriesFragmentClosure5 listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, PageItem pageItem) {
        Logger.debug("9999", "" + listener.fragment.mMapSeason.size());
        int pagemax = pageItem.miMaxIndex;
        int pagemin = pageItem.miMinIndex;
        int pagesize = pageItem.malstEpisodeItems.size();
        String temCode;
        if (listener.fragment.mCurPosition == -1) {
            if (!TextUtils.equals("1", listener.fragment.mHeadInfo.getSeriesType())) {
                temCode = listener.fragment.mListCodes.get(listener.fragment.mState);
            } else {
                temCode = listener.fragment.mstrProgramcode;
            }
        } else {
            temCode = listener.fragment.mListCodes.get(listener.fragment.mCurPosition);
        }
        // When the season's list is not cached, the click has no effect.
        if (!TextUtils.equals("1", listener.fragment.mHeadInfo.getSeriesType())) {
            ArrayList<EpisodeItem> templst = (ArrayList<EpisodeItem>) listener.fragment.mMapSeason.get(temCode);

            if (null != templst) {
                listener.fragment.mEpisodeListView.showViewWithData(pageItem, templst, listener.fragment.mHeadInfo);
            }
        } else {
            listener.fragment.mEpisodeListView.showViewWithData(pageItem, listener.fragment.malstEpisode, listener.fragment.mHeadInfo);
        }


    }
}
