/*
 * Handles the reply to a request for a series' episodes. It parses the JSON payload, attaches each
 * episode to its slot in the shared episodeList and marks the matching page item as filled. It
 * then refreshes either the detail and episode views or the download view. The list passed in at
 * construction is changed in place and then cached in the fragment's mMapSeason under
 * fillprogramcode, where the season handlers look it up before querying again.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询剧集子集 回调
 */
class DetailSeriesFragmentClosure43 implements SDKVodMgr.OnSeriesChildListReturnListener {


    final DetailSeriesFragment fragment;
    /**
     * EpisodeItem slots indexed by episode number minus one; filled in place by this callback and
     * then cached.
     */
    final ArrayList episodeList;
    final VodSeries headInfo;
    /**
     * Episode count used to build the download view's episode number list; separate from the
     * totalcount read from the reply.
     */
    final int totalCount;

    DetailSeriesFragmentClosure43(DetailSeriesFragment fragment,
                                  ArrayList episodeList, VodSeries headInfo, int totalCount) {
        this.fragment = fragment;
        this.episodeList = episodeList;
        this.headInfo = headInfo;
        this.totalCount = totalCount;
    }

    @Override
    public void onSeriesChildListReturn(String returncode, String errormsg, String data) {
        // The outer return code reports on the request itself; only on "0" is the payload parsed,
        // otherwise only the error message is logged.
        if (!TextUtils.equals("0", returncode)) {
            Logger.debug("DetailSeriesFragment", "errormsg==" + errormsg);
        } else {
            try {
                int tempPageNo = 1;
                JSONObject jsonTemp = new JSONObject(data);
                String retCode = jsonTemp.optString("returncode");
                int totalcount = jsonTemp.optInt("totalcount");
                // The payload carries its own returncode; a success with a zero totalcount changes
                // nothing, not even the season cache.
                if (TextUtils.equals("0", retCode) && totalcount != 0) {
                    JSONArray dataSets = jsonTemp.optJSONArray("data");
                    if (null != dataSets && dataSets.length() > 0) {
                        int tempsix = -1;
                        PageItem tempPageItem = null;
                        for (int i = 0; i < dataSets.length(); i++) {
                            JSONObject tempdata = dataSets.optJSONObject(i);
                            EpisodeInfo temp = EpisodeInfo.parse(tempdata);
                            if (null != temp) {
                                // Episode numbers start at 1, so episode 1 lands in slot 0;
                                // numbers beyond the list's size get no slot but still feed the
                                // page item.
                                int index = (Integer.parseInt(temp.episodeNum)) - 1;
                                if (index < episodeList.size()) {
                                    ((EpisodeItem) episodeList.get(index)).mEpisodeInfo = temp;
                                    ((EpisodeItem) episodeList.get(index)).mbEnable = true;
                                }
                                // The page is chosen once, from the first parsed episode, as
                                // episodeNum / mPageSize: with a page size of 20, episode 25
                                // selects page 1, and every later episode in the reply is filled
                                // into that same page item.
                                if (null == tempPageItem) {
                                    tempPageNo = Integer.parseInt(temp.episodeNum) / fragment.mPageSize;
                                    tempPageItem = (PageItem) fragment.mPageListnow.get(tempPageNo);
                                }
                                if (null != tempPageItem) {
                                    tempPageItem.mbDataFilled = true;
                                    tempPageItem.fillData(temp);
                                }
                                // Repeats the same page calculation; staying at -1 means no entry
                                // parsed, which skips the disabling pass below.
                                if (tempsix == -1) {
                                    tempsix = Integer.parseInt(temp.episodeNum) / fragment.mPageSize;
                                }

                            }

                        }
                        if (tempsix > -1) {
                            // Walks every slot of that page, e.g. slots 20 to 39 for page 1 at
                            // size 20, and disables those this reply did not fill.
                            for (int i = fragment.mPageSize * tempsix; i < (tempsix + 1) * fragment.mPageSize; i++) {
                                if (i < episodeList.size()) {
                                    if (((EpisodeItem) episodeList.get(i)).mEpisodeInfo == null) {
                                        ((EpisodeItem) episodeList.get(i)).mbEnable = false;
                                    }
                                }
                            }
                        }
                        // Outside the download view the episode list view is redrawn only when a
                        // page item was found, while the detail header and recycler are refreshed
                        // regardless.
                        if (!fragment.mIsDownloadview) {
                            if (null != fragment.mEpisodeListView && null != tempPageItem) {
                                fragment.mEpisodeListView.showViewWithData(tempPageItem, episodeList, headInfo);
                                fragment.mEpisodeListView.show(headInfo.getBreakpoint());
                                fragment.mEpisodeListView.fillDataWithData(episodeList, fragment.mPageListnow);
                            }

                            fragment.mvewDetailInfo.showUpdateNum(headInfo);
                            fragment.mvewDetailInfo.initEpisodeRecycleView(true, headInfo, episodeList);
                        }
                        if (fragment.mEpisodeDownloadView != null && null != tempPageItem) {
                            fragment.mEpisodeDownloadView.refreshAfterQueryEpisode(episodeList);
                        }

                    }
                    // Runs even when the data array was empty, so later season clicks reuse this
                    // list instead of querying again.
                    fragment.mMapSeason.put(fragment.fillprogramcode, episodeList);
                    if (fragment.mIsDownloadview) {
                        if (null != fragment.mHeadInfo && fragment.mEpisodeDownloadView != null) {
                            fragment.mEpisodeDownloadView.setDownloadSeriesType(fragment.mHeadInfo.getSeriesType());
                        }
                        ArrayList<String> episodeNums = new ArrayList<>();
                        // Builds the strings "0" through totalCount inclusive, so a count of 10
                        // yields 11 entries.
                        for (int m = 0; m <= totalCount; m++) {
                            episodeNums.add(String.valueOf(m));
                        }
                        if (fragment.mEpisodeDownloadView != null) {
                            fragment.mEpisodeDownloadView.show(
                                    fragment.malstDownloadDefinitions, fragment.mlstEpisodeNavnow,
                                    episodeNums, totalCount, fragment.seriesDetialDownloadDialogListener,
                                    headInfo.getProgramCode(), headInfo.getBreakpoint(), episodeList, headInfo, fragment.mListSeasons, fragment.mPosition);
                        }
                    } else {
                        Logger.debug("DetailSeriesFragment", "comes from update page");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
