/*
 * Reloads the music fragment's data through loadData each time the pull-to-refresh layout reports
 * a refresh gesture.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MusicFragmentClosure implements OnRefreshListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.musicFragment.loadData();
    }
}
