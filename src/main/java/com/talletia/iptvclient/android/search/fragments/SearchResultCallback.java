/*
 * Handles the search list reply. On success it clears the current results and shows a no-data
 * alert for an empty list. It joins the channel codes of the returned items into a comma-separated
 * string stored in the fragment's searchText, and passes that string with the items to
 * queryPrevue. Any non-zero code shows the same no-data alert, logs whether it was a network
 * error, and calls n() and o() on the refresh layout.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.search.SearchDataHelper;
import com.talletia.iptvclient.android.search.model.SearchItem;

import java.util.ArrayList;

class SearchResultCallback implements SearchDataHelper.SearchListCallback {
    final SearchLiveFragment fragment;

    SearchResultCallback(SearchLiveFragment searchLiveFragment) {
        this.fragment = searchLiveFragment;
    }

    @Override
    public void onResult(int code, String message, ArrayList<SearchItem> items) {
        if (code == 0) {
            if (items == null) {
                // A null list replaces the results with a new empty list and stops there, with no
                // alert and no prevue query.
                this.fragment.searchResults = new ArrayList<>();
            } else {
                this.fragment.searchResults.clear();
                if (items.size() == 0) {
                    AlertManager.getInstance().show(R.string.search_has_nodata);
                }
                this.fragment.searchText = "";
                // Example: codes A, B and C build "A,B,C," and the substring drops the final comma
                // to give "A,B,C".
                if (items != null && items.size() > 0) {
                    for (int index = 0; index < items.size(); index++) {
                        this.fragment.searchText = this.fragment.searchText + items.get(index).getChannelCode() + ",";
                    }
                    this.fragment.searchText = this.fragment.searchText.substring(0, this.fragment.searchText.length() - 1);
                }
                // queryPrevue is also reached for an empty list, with an empty searchText.
                this.fragment.queryPrevue(this.fragment.searchText, "", items);
            }
        } else if (ErrorCodes.isNetworkError(code)) {
            AlertManager.getInstance().show(R.string.search_has_nodata);
            Logger.warn("Search", "network error");
            this.fragment.refreshLayout.n();
            this.fragment.refreshLayout.o();
        } else {
            AlertManager.getInstance().show(R.string.search_has_nodata);
            Logger.warn("Search", "mSearchChannelList response error.");
            this.fragment.refreshLayout.n();
            this.fragment.refreshLayout.o();
        }
    }
}
