/*
 * Touch listener that returns true for every event, so its view claims each touch and the event
 * goes no further.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 功能简述： 消费点击监听 功能详细描述：
 */
class ConsumeTouchListener implements View.OnTouchListener {

  final VOPlayerFragment parent;

  ConsumeTouchListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;// 不处理
  }

}
