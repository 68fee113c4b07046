/*
 * Pull-down refresh handler: clears the current VOD results and sets searchPage back to 1 before
 * reloading, so the list restarts from the first page.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新回调
 */
class VodRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final SearchVodFragment fragment;

    VodRefreshListener(SearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.vodSearchResults.clear();
        fragment.searchPage = 1;
        refreshLayout.c(false);
        fragment.reload();
    }
}
