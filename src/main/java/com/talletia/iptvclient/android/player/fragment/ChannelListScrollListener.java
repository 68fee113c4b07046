package com.talletia.iptvclient.android.player.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 功能简述： 频道滚动监听 功能详细描述：
 */
class ChannelListScrollListener implements OnScrollListener {

  final VOPlayerFragment parent;

  ChannelListScrollListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // A fling falls to default, so the expire timer is neither restarted nor removed.
    switch (scrollState) {
    case OnScrollListener.SCROLL_STATE_IDLE:
      // page of the last visible item, 20 items per page
      parent.currentPage = parent.lastVisibleItem / 20;
      // more page need be loaded
      if (parent.pageLoadFlags[parent.currentPage] == 0) {
        // For example, last visible item 45 gives page 2; a zero flag for that page triggers a
        // load.
        parent.loadChannelPage();
      }
      // restart expire timer
      parent.messageHandler.sendEmptyMessageDelayed(3, 10000L);
      break;
    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
      // remove expire msg
      parent.messageHandler.removeMessages(3);
      break;
    default:
      break;
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // Index of the last row on screen; first 40 with 6 visible gives 45.
    parent.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
  }

}
