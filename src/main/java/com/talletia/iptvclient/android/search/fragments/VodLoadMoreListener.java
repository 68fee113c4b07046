/*
 * Pull-up load-more handler: advances searchPage by one before reloading, e.g. page 1 becomes page
 * 2; unlike the refresh handler, it does not clear the existing results.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载更多
 */
class VodLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
    final SearchVodFragment fragment;

    VodLoadMoreListener(SearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        fragment.searchPage++;
        fragment.reload();
    }
}
