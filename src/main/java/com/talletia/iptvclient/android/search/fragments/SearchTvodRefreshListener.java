/*
 * Pull-to-refresh handler for a SearchTvodFragment. It empties the fragment's programs list and
 * resets firstPage to 1 before calling refreshData, so each refresh begins again from page one.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SearchTvodRefreshListener implements OnRefreshListener
{
    final SearchTvodFragment fragment;

    SearchTvodRefreshListener(SearchTvodFragment fragment)
    {
        this.fragment = fragment;
    }

     @Override
     public void onRefresh(RefreshLayout refreshlayout)
     {
        fragment.programs.clear();
        fragment.firstPage = 1;
        refreshlayout.c(false);
        fragment.refreshData();
    }

}
