/*
 * Advances the fragment's search page by one and reloads whenever the refresh layout asks for
 * more; the increment comes first so reloadData sees the new page number.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

class LoadMoreListener implements OnLoadmoreListener {
    final SearchLiveFragment fragment;

    LoadMoreListener(SearchLiveFragment searchLiveFragment) {
        this.fragment = searchLiveFragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        this.fragment.searchPage++;
        this.fragment.reloadData();
    }
}
