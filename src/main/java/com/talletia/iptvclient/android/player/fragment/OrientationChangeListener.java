/*
 * Tracks device rotation and, when the mapped orientation index changes, stores it and either
 * applies a landscape mode or updates the layout for the other orientations.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * 功能简述： 屏幕方向改变监听器 功能详细描述：
 */
class OrientationChangeListener extends OrientationEventListener {

  final VOPlayerFragment parent;

  OrientationChangeListener(VOPlayerFragment vOPlayerFragment,
      Context context) {
    super(context);
    this.parent = vOPlayerFragment;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    // ORIENTATION_UNKNOWN gives no usable angle, so it is ignored and the stored index is kept.
    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
      return;
    }

    int rotation = parent.angleToOrientationIndex(orientation);
    // Angles that map to the index already stored do nothing, so the layout is redone only when
    // the index changes.
    if (rotation != parent.orientationIndex) {
      parent.orientationIndex = rotation;

      if (parent.orientationIndex == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
          || parent.orientationIndex == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        // 设置横向
        parent.setDifferentLandscapeMode(parent.orientationIndex);
        return;
      }

      parent.updateOrientationLayout();
    }
  }

}
