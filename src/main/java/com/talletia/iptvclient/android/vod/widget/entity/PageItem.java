/*
 * Splits a series' episodes into pages of numbered slots and then marks which slots have real
 * episode data. The constructor builds one slot for each episode number in the page's range,
 * labeled 1-based. fillData is then called once for each EpisodeInfo: it attaches the info to the
 * slot whose label matches and enables that slot. It also clears mbEnable on slots in a window
 * that still have no info.
 */
package com.talletia.iptvclient.android.vod.widget.entity;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;

import java.util.ArrayList;

public class PageItem {

    private static final String STR_TAG = "PageItem";

    public int miPageNum;

    public int miMaxIndex;

    public int miMinIndex;

    public boolean mbDataFilled = false;

    public ArrayList<EpisodeItem> malstEpisodeItems = new ArrayList<>();

    /**
     * ipageNum is zero-based. For example, page 1 with size 10 and 25 episodes gives miPageNum 2
     * and range 11–20, while page 2 gives 21–25 because the maximum is capped at iIndexCount.
     */
    public PageItem(int ipageNum, int iPageSize, int iIndexCount) {
        miPageNum = ipageNum + 1;

        miMinIndex = ipageNum * iPageSize + 1;
        if ((ipageNum + 1) * iPageSize <= iIndexCount) {
            miMaxIndex = (ipageNum + 1) * iPageSize;
        } else {
            miMaxIndex = iIndexCount;
        }
        //初始化集数
        for (int i = miMinIndex; i <= miMaxIndex; i++) {
            EpisodeItem episodeItem = new EpisodeItem();
            episodeItem.mstrNum = String.valueOf(i);
            malstEpisodeItems.add(episodeItem);
        }
        Logger.debug(STR_TAG, "create PageItem:ipageNum:" + ipageNum +
                "min:" + miMinIndex + "max:" + miMaxIndex);
    }

    /**
     * Matching compares episodeIndex with each label as strings, so "07" does not match label "7".
     * On the first match the window is episodeIndex / the fragment's page size; for example, index
     * 23 with size 10 covers list positions 20–29, clamped to the list size.
     */
    public void fillData(EpisodeInfo episodeInfo) {
        int idataAfterpage = -1;
        for (int i = 0; i < malstEpisodeItems.size(); i++) {
            if (TextUtils.equals(episodeInfo.episodeIndex, malstEpisodeItems.get(i).mstrNum)) {
                malstEpisodeItems.get(i).mbEnable = true;
                malstEpisodeItems.get(i).mEpisodeInfo = episodeInfo;
                if (idataAfterpage == -1) {
                    idataAfterpage = Integer.parseInt(episodeInfo.episodeIndex) / DetailSeriesFragment.mPageSize;
                }
            }
        }
        if (idataAfterpage > -1) {
            int iend = (idataAfterpage + 1) * DetailSeriesFragment.mPageSize;
            for (int i = idataAfterpage * DetailSeriesFragment.mPageSize; i < iend; i++) {
                if (i < malstEpisodeItems.size() && null == malstEpisodeItems.get(i).mEpisodeInfo) {
                    malstEpisodeItems.get(i).mbEnable = false;
                }
            }
        }
    }
}
