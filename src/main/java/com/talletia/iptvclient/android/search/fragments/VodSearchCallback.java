/*
 * Applies a VOD search response to vodSearchResults: on code 0 new items are appended and the grid
 * redrawn, while network and other errors show the no-data message. Every path makes the same two
 * refreshLayout calls.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.search.SearchDataHelper;
import com.talletia.iptvclient.android.search.model.SearchItem;

import java.util.ArrayList;

/**
 * 点播搜索请求接口后返回回调
 */
class VodSearchCallback implements SearchDataHelper.SearchListCallback {
    final SearchVodFragment fragment;

    VodSearchCallback(SearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int res, String msg, ArrayList<SearchItem> data) {
        if (0 == res) {
            // A null list replaces vodSearchResults with an empty one, discarding earlier pages
            // without any message.
            if (data == null) {
                fragment.vodSearchResults = new ArrayList<SearchItem>();
            } else {
                if (data.size() == 0) {
                    AlertManager.getInstance().showMessage(R.string.search_has_nodata);
                }
                // Items are appended without clearing, so load-more pages accumulate; the refresh
                // listener clears the list before page 1 is requested.
                fragment.vodSearchResults.addAll(data);
                // A response with fewer than 10 items, e.g. 6, makes an extra refreshLayout call;
                // exactly 10 does not.
                if (data.size() < 10) {
                    fragment.refreshLayout.a(true);
                }
            }
            fragment.refreshLayout.n();
            fragment.refreshLayout.o();
            if (fragment.gridAdapter != null) {
                fragment.gridAdapter.notifyDataSetChanged();
            }
        } else if (ErrorCodes.isNetworkError(res)) {
            AlertManager.getInstance().showMessage(R.string.search_has_nodata);
            Logger.warn("Search", "network error");
            fragment.refreshLayout.n();
            fragment.refreshLayout.o();
        } else {
            AlertManager.getInstance().showMessage(R.string.search_has_nodata);
            Logger.warn("Search", "mSearchVodList response error.");
            fragment.refreshLayout.n();
            fragment.refreshLayout.o();
        }
    }
}
