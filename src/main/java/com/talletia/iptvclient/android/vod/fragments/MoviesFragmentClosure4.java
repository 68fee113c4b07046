/*
 * Pull-to-refresh listener that restarts the fragment's loading through loadData. The
 * RefreshLayout passed in is not used.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MoviesFragmentClosure4 implements OnRefreshListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure4(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.loadData();
    }
}
