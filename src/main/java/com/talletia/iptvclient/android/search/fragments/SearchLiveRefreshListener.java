/*
 * On a pull-to-refresh, clears the fragment's accumulated search results, resets the page to 1 and
 * reloads. The clear and reset come before reloadData so the first page is not appended to stale
 * results.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SearchLiveRefreshListener implements OnRefreshListener {
    final SearchLiveFragment fragment;

    SearchLiveRefreshListener(SearchLiveFragment searchLiveFragment) {
        this.fragment = searchLiveFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.searchResults.clear();
        this.fragment.searchPage = 1;
        refreshLayout.c(false);
        this.fragment.reloadData();
    }
}
