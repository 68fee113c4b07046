/*
 * Merges batch programme (prevue) info into a page of search items, then appends the page to the
 * fragment's results and updates the refresh layout. Prevue entries are matched to channels purely
 * by list index, so the batch must be in the same order as the channels list. The page is appended
 * even when the prevue list is null or empty, leaving those items without remark or times.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueInfo;
import com.talletia.iptvclient.android.search.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

class PrevueInfoCallback implements PrevueBatchQuery.PrevueInfoListener {
    final SearchLiveFragment fragment;

    /**
     * Raw list of SearchItem for the current page, captured at construction.
     */
    final ArrayList channels;

    PrevueInfoCallback(SearchLiveFragment searchLiveFragment, ArrayList channels) {
        this.fragment = searchLiveFragment;
        this.channels = channels;
    }

    @Override
    public void onPrevueInfoReturn(int code, String message, List<PrevueInfo> list) {
        if (list == null) {
            Logger.error("Search", "prevueInfoList is null");
        } else if (list.size() == 0) {
            Logger.error("Search", "prevueInfoList.size() is 0");
        } else {
            // The entry at index i of the prevue list updates the channel at the same index i.
            for (int index = 0; index < list.size(); index++) {
                // An empty prevue name leaves the item's existing remark in place.
                if (!TextUtils.isEmpty(list.get(index).getPrevueName())) {
                    ((SearchItem) this.channels.get(index)).setRemark(list.get(index).getPrevueName());
                }
                // A literal "null" string is treated like an empty time and ignored, so the item
                // keeps its existing start time.
                if (!(TextUtils.isEmpty(list.get(index).getBeginTime()) || list.get(index).getBeginTime().equals("null"))) {
                    ((SearchItem) this.channels.get(index)).setStartTime(list.get(index).getBeginTime());
                }
                if (!(TextUtils.isEmpty(list.get(index).getEndTime()) || list.get(index).getEndTime().equals("null"))) {
                    ((SearchItem) this.channels.get(index)).setEndTime(list.get(index).getEndTime());
                }
            }
        }
        this.fragment.searchResults.addAll(this.channels);
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
        // The threshold of 10 is compared with this page's size, not with the total number of
        // results.
        if (this.channels.size() < 10) {
            this.fragment.refreshLayout.a(true);
        }
        this.fragment.refreshLayout.n();
        this.fragment.refreshLayout.o();
        this.fragment.isFirstLoad = false;
    }
}
