/*
 * After a set-top box is picked in the popup menu, shows the current DLNA device's friendly name
 * and, if a push was waiting on that choice, pushes to it once.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.player.ui.StbPopupMenu;

/**
 * 功能简述： STB名称更新监听 功能详细描述：
 */
class STBNameUpdateListener implements StbPopupMenu.STBNameListener {

  final VOPlayerFragment parent;

  STBNameUpdateListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void onSelected() {
    parent.stbNameText
        .setText(DlnaManager.getInstance().getCurrentDevice().getFriendlyName());
    if (parent.stbSelectPending) {
      parent.pushToStb();
      parent.stbSelectPending = false;
    }
  }

}
