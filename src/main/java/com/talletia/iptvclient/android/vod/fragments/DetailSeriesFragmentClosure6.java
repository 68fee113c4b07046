/*
 * Handles season selection and order prompts in the download view. A season click redraws the
 * download view from the cached episode list and header when the season code is in mMapSeason.
 * Otherwise it asks the fragment to fetch and fill that season.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.vod.widget.SeriesDetailDownloadView;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import java.util.ArrayList;

/**
 * Description: 下载事件
 */
class DetailSeriesFragmentClosure6 implements SeriesDetailDownloadView.SeriesDetailViewEventDownload {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure6(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void seasonitemclickthird(int position) {
        String temCode = fragment.mListCodes.get(position);
        // Remembers the season index chosen in the download view.
        fragment.mNum = position;
        fragment.mEpisodeDownloadView.initSeasonView(position, fragment.mListSeasons);
        if (fragment.mMapSeason.containsKey(temCode)) {
            ArrayList templst = (ArrayList) fragment.mMapSeason.get(temCode);
            VodSeries temHead = (VodSeries) fragment.mHeadMap.get(temCode);
            int updatenum = Integer.valueOf(temHead.getUpdateNum());

            fragment.mEpisodeDownloadView.setDownloadSeriesType(temHead.getSeriesType());
            ArrayList<String> episodeNums = new ArrayList<>();
            for (int m = 0; m <= updatenum; m++) {
                episodeNums.add(String.valueOf(m));
            }
            ArrayList<String> mlstEpisodeNavnow = new ArrayList<>();
            // The page count is updatenum divided by page size, rounded up: 45 episodes at 20 per
            // page gives (20 + 45 - 1) / 20 = 3 pages, each labelled min-max from its PageItem.
            for (int x = 0; x < (fragment.mPageSize + updatenum - 1) / fragment.mPageSize; x++) {
                PageItem temppage = new PageItem(x, fragment.mPageSize, updatenum);
                mlstEpisodeNavnow.add(temppage.miMinIndex + "-" + temppage.miMaxIndex);
            }

            fragment.mEpisodeDownloadView.show(fragment.malstDownloadDefinitions, mlstEpisodeNavnow,
                    episodeNums, updatenum, fragment.seriesDetialDownloadDialogListener,
                    temHead.getProgramCode(), temHead.getBreakpoint(), templst, temHead, fragment.mListSeasons, position);
        } else {
            fragment.getEpisodeListandFill(temCode, position, true);
        }
    }

    @Override
    public void doOrderTips(VodSeries mCurHead) {
        // The order flag is set before the order is requested with the episode value "-1".
        fragment.mbIsNeedOrder = true;
        fragment.doOrderToDownlaod(mCurHead, "-1");
    }
}
