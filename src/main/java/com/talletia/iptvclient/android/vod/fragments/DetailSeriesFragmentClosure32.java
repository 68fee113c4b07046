/*
 * Dialog button handler that prepares and opens the episode download view for the series. It
 * rebuilds the page navigation labels from miTotalCount and mPageSize, re-initialises the season
 * view, builds the list of episode numbers, and passes all of it with the fragment's data to show.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import java.util.ArrayList;

class DetailSeriesFragmentClosure32 implements DialogInterface.OnClickListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure32(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i;
        // Clearing first keeps repeated clicks from stacking duplicate labels.
        this.fragment.mlstEpisodeNavlist.clear();
        // One navigation entry per page of episodes
        for (i = 0; i < (this.fragment.miTotalCount + DetailSeriesFragment.mPageSize - 1) / DetailSeriesFragment.mPageSize; i++) {
            PageItem pageItem = new PageItem(i, DetailSeriesFragment.mPageSize, this.fragment.miTotalCount);
            // Each label joins the miMinIndex and miMaxIndex that PageItem computes from the page
            // index, page size and total.
            this.fragment.mlstEpisodeNavlist.add(pageItem.miMinIndex + "-" + pageItem.miMaxIndex);
        }
        this.fragment.mEpisodeDownloadView.initSeasonView(this.fragment.mState, this.fragment.mListSeasons);
        ArrayList<String> lstEpisodeNo = new ArrayList<>();
        // The loop is inclusive, so it adds miTotalCount + 1 strings starting at "0"; for 3
        // episodes the list is "0" through "3".
        for (i = 0; i <= this.fragment.miTotalCount; i++) {
            lstEpisodeNo.add(String.valueOf(i));
        }
        this.fragment.mEpisodeDownloadView.show(this.fragment.malstDownloadDefinitions, this.fragment.mlstEpisodeNavlist, lstEpisodeNo, this.fragment.miTotalCount, this.fragment.seriesDetialDownloadDialogListener, this.fragment.mHeadInfo.getSeriesCode(), this.fragment.mHeadInfo.getSeriesName(), this.fragment.malstEpisode, this.fragment.mHeadInfo, this.fragment.mListSeasons, this.fragment.mState);
    }
}
