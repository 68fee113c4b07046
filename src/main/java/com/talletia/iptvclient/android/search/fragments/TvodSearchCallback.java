/*
 * Applies a TVOD search response to the fragment's programs list: on code 0 the list is refilled
 * from the response and the adapter redrawn, while network and other errors show the no-data
 * message. Every path ends with the same two refreshLayout calls.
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
 * TVOD 列表搜索结果回调
 */
class TvodSearchCallback implements SearchDataHelper.SearchListCallback {
    final SearchTvodFragment fragment;

    TvodSearchCallback(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int res, String strMsg, ArrayList<SearchItem> list) {
        Logger.debug("SearchTvodFragment", "iReturnCode=" + res + "strMsg" + strMsg);
        if (0 == res) {
            // A null list installs a fresh empty list with no message, while an empty non-null
            // list shows the no-data message; both leave programs empty.
            if (list == null) {
                fragment.programs = new ArrayList<SearchItem>();
            } else {
                fragment.programs.clear();
                if (list.size() == 0) {
                    AlertManager.getInstance().showMessage(R.string.search_has_nodata);
                }
                fragment.programs.addAll(list);
                // A response with fewer than 10 items makes an extra refreshLayout call; e.g. 7
                // results do, 10 do not.
                if (list.size() < 10) {
                    fragment.refreshLayout.a(true);
                }
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.refreshLayout.n();
            fragment.refreshLayout.o();
            // epgDataReady is reset only after a successful search, not on errors.
            fragment.epgDataReady = false;
        } else if (ErrorCodes.isNetworkError(res)) {
            Logger.warn("Search", "network error");
            AlertManager.getInstance().showMessage(R.string.search_has_nodata);
            fragment.refreshLayout.n();
            fragment.refreshLayout.o();
        } else {
            Logger.warn("Search", "mSearchTvodList response error.");
            AlertManager.getInstance().showMessage(R.string.search_has_nodata);
            fragment.refreshLayout.n();
            fragment.refreshLayout.o();
        }
    }
}
