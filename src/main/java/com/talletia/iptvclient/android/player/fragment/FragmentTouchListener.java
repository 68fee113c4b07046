/*
 * Forwards every touch on its view to the fragment's handleTouchEvent, whose result decides
 * whether the event is consumed.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 功能简述： 触摸监听回调 功能详细描述：
 */
class FragmentTouchListener implements View.OnTouchListener {

  final VOPlayerFragment parent;

  FragmentTouchListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return parent.handleTouchEvent(event);
  }
}
