/*
 * Pull-to-refresh handler for the bookmark grid. In edit mode it skips the reload so the current
 * list and selection stay untouched; otherwise it empties the list and calls refreshPage.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final BookMarkNewFragment fragment;

    PullRefreshListener(BookMarkNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (fragment.editMode) {
            fragment.refreshLayout.n();
        } else {
            fragment.bookMarkList.clear();
            fragment.refreshPage();
        }
    }
}
