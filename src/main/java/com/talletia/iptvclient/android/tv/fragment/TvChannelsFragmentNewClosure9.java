/*
 * Reloads the visible tab's data when the user pulls to refresh, choosing the query by the current
 * tab position.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新数据
 */
class TvChannelsFragmentNewClosure9 implements OnRefreshListener {

  final TvChannelsFragmentNew fragment;

  TvChannelsFragmentNewClosure9(TvChannelsFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    if (fragment.mlstColumnName != null && fragment.mlstColumnName.size() > fragment.miCurrentPosition) {
      // Position 1 uses the favorites query, and every other position queries channels by that
      // tab's column code.
      if (fragment.miCurrentPosition == 1) {
        fragment.sdkQueryChannelFavorite();
      } else {
        fragment.sdkQuerylChannelist(fragment.mlstColumnCode.get(fragment.miCurrentPosition));
      }
    }
  }
}
