/*
 * Applies a definition picked from the video popup menu: closes the menu, applies it, shifts
 * current to last, then either re-enables time shift or plays normally.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.ui.VideoPopupMenu;

/**
 * 功能简述： 分辨率回调监听 功能详细描述：
 */
class DefinitionSelectedListener implements VideoPopupMenu.DefinitionPicker {

  final VOPlayerFragment parent;

  DefinitionSelectedListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void onSelected(String definition) {
    parent.videoTypeMenu.dismiss();
    parent.applyDefinition(definition);
    // Order matters: lastDefinition must take the old currentDefinition before it is overwritten,
    // because the branch below tests lastDefinition.
    parent.lastDefinition = parent.currentDefinition;
    parent.currentDefinition = definition;
    Logger.debug("VOPlayerFragment", "mstrLastDefiniton :" + parent.lastDefinition + "  ");
    if ("5".equals(parent.lastDefinition) && parent.isTimeShiftAvailable()) {
      parent.setTimeShiftEnabled(true);
      parent.timeShiftRequested = true;
    } else {
      parent.playNormal();
    }
  }

}
