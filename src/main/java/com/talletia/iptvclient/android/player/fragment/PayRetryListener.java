/*
 * Payment callback for retrying: success resets playback state, and a failure replays only when
 * playCount is positive and the order hint layout is not visible; otherwise nothing happens.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.order.pay.PayCallback;

/**
 * 功能简述： 播放失败重试 功能详细描述：
 */
class PayRetryListener implements PayCallback {

  final VOPlayerFragment parent;

  PayRetryListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void payCallback(int retCodetwo, String reason) {
    if (retCodetwo == 0) {
      parent.resetPlaybackState();
    } else if (parent.playCount > 0
        && parent.orderHintLayout.getVisibility() != View.VISIBLE) {
      parent.play();
    }
  }

}
