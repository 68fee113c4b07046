/*
 * Bridges the pull-to-refresh gesture to the owning PackageSecondFragmentNew: each refresh
 * callback from the refresh layout asks the fragment to reload its package content through
 * loadData.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PackageSecondFragmentNewClosure implements OnRefreshListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.fragment.loadData();
    }
}
