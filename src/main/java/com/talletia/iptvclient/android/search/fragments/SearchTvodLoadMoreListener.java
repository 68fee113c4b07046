/*
 * Load-more handler for a SearchTvodFragment. Each trigger raises the fragment's firstPage by one,
 * for example from 2 to 3, and then calls refreshData.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

class SearchTvodLoadMoreListener implements OnLoadmoreListener
{
    final SearchTvodFragment fragment;

    SearchTvodLoadMoreListener(SearchTvodFragment fragment)
    {
        this.fragment = fragment;
    }

     @Override
     public void onLoadmore(RefreshLayout refreshlayout)
     {
        fragment.firstPage = fragment.firstPage + 1;
        fragment.refreshData();
    }

}
