/*
 * Switches channel when a list row other than the selected one is clicked, recording the row as
 * the pending index before the selection is cleared and redrawn.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 功能简述：点击监听 功能详细描述：
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {

  final VOPlayerFragment parent;

  ChannelItemClickListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position,
      long id) {
    // Clicking the row that is already selected does nothing, so the current channel is not
    // restarted.
    if (parent.channelAdapter.getSelectItem() != position) {
      parent.pendingChannelIndex = position;
      //重置选择
      parent.clearChannelSelection();
      parent.channelAdapter.notifyDataSetChanged();
      //频道切换
      parent.switchChannel(parent.channelList.get(position));
    }
  }

}
