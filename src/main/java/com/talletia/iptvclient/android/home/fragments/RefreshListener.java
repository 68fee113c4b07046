/*
 * Forwards pull-to-refresh events to HomeFragment.refreshHomeData, ignoring the RefreshLayout
 * argument the library passes in.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refreshHomeData();
    }
}
