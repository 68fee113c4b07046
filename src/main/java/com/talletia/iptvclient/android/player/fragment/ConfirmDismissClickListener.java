/*
 * Dialog button handler that asks the fragment to log in again and then closes the confirm dialog
 * it was built with.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

/**
 * 功能简述：请重新登录按钮点击监听 功能详细描述：
 */
class ConfirmDismissClickListener implements DialogInterface.OnClickListener {

  final VOPlayerFragment parent;

  final CommonConfirmDialog dialog;

  ConfirmDismissClickListener(VOPlayerFragment vOPlayerFragment,
      CommonConfirmDialog dialog) {
    this.parent = vOPlayerFragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.requestLogin();
    // Dismisses the stored CommonConfirmDialog, not the DialogInterface argument of the same name.
    this.dialog.dismiss();
  }

}
