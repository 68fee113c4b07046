/*
 * Implements OrderDialog.PlaybackListener with no methods of its own, holding only the
 * VOPlayerFragment given to it.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.common.pay.auth.OrderDialog;

/**
 * 功能简述： 绑定回调函数 功能详细描述：
 */
class PlaybackBindingListenerB implements OrderDialog.PlaybackListener {

  final VOPlayerFragment parent;

  PlaybackBindingListenerB(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

}
