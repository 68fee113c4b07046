/*
 * Dialog button handler that closes the CommonConfirmDialog passed at construction.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

/**
 * 功能简述：关闭对话框点击监听 功能详细描述：
 */
class DismissClickListener implements DialogInterface.OnClickListener {

  final VOPlayerFragment parent;

  final CommonConfirmDialog dialog;

  DismissClickListener(VOPlayerFragment vOPlayerFragment,
      CommonConfirmDialog dialog) {
    this.parent = vOPlayerFragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Uses the stored dialog field, not the click's DialogInterface argument, which has the same
    // name.
    this.dialog.dismiss();
  }

}
