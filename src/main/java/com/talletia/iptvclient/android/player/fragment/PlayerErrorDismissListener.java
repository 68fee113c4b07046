/*
 * Confirm callback for the playback error alert built in PlayerEventListener.onError; confirm only
 * dismisses that AlertDialogFragment.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

/**
 * 功能简述：播放错误回调监听 功能详细描述：
 */
class PlayerErrorDismissListener implements AlertDialogFragment.ConfirmCallback {

  final PlayerEventListener playerListener;

  final AlertDialogFragment dialog;

  PlayerErrorDismissListener(PlayerEventListener playerEventListener,
      AlertDialogFragment dialog) {
    this.playerListener = playerEventListener;
    this.dialog = dialog;
  }

  @Override
  public void onConfirmClick() {
    dialog.dismiss();
  }

}
