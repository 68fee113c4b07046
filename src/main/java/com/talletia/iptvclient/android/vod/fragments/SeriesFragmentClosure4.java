/*
 * Pull-to-refresh listener that reloads the fragment through loadData; the RefreshLayout argument
 * is not used.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class SeriesFragmentClosure4
  implements OnRefreshListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure4(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh(RefreshLayout refreshLayout)
  {
    fragment.loadData();
  }
}
