/*
 * Implements OrderDialog.PlaybackListener with no methods of its own, holding only the
 * VOPlayerFragment it was created for.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.common.pay.auth.OrderDialog;

/**
 * 功能简述： 绑定回调函数 功能详细描述：
 */
class PlaybackBindingListener implements OrderDialog.PlaybackListener {

  final VOPlayerFragment parent;

  PlaybackBindingListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

}
