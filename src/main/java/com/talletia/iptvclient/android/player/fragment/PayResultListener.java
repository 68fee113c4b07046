/*
 * Reacts to a payment result: success resets playback state, and a failure with playCount above
 * zero either replays or hides the order layouts and stops the video.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.order.pay.PayCallback;

/**
 * 功能简述： 支付结果回调监听 功能详细描述：
 */
class PayResultListener implements PayCallback {

  final VOPlayerFragment parent;

  PayResultListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void payCallback(int retCode, String reason) {
    Logger.debug("VOPlayerFragment", "payCallback");
    if (retCode == 0) {
      parent.resetPlaybackState();
    } else {
      Logger.debug("VOPlayerFragment", "subscribe fail");
      // A playCount of zero or less ends the failure path with nothing done.
      if (parent.playCount <= 0) {
        return;
      }

      if (parent.orderHintLayout.getVisibility() != View.VISIBLE) {
        Logger.debug("VOPlayerFragment", "play()");
        parent.play();
      } else {
        // For retCode 8 the order hint stays visible; the full-screen and small-screen order
        // layouts are hidden for every failure code.
        if (8 != retCode) {
          parent.orderHintLayout.setVisibility(View.GONE);
        }
        parent.fullScreenOrderLayout.setVisibility(View.GONE);
        parent.smallScreenOrderLayout.setVisibility(View.GONE);
        Logger.debug("VOPlayerFragment", "stopVideo()");
        parent.stopVideo();
      }
    }
  }

}
