/*
 * Confirm callback for the success alert that PasswordByEmailReturnListener shows when
 * isPlayerReady is false; confirm only dismisses the AlertDialogFragment it was created with.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

/**
 * 功能简述：邮件弹框确认按钮监听 功能详细描述：
 */
class EmailAlertDismissListener implements AlertDialogFragment.ConfirmCallback {

  final PasswordByEmailReturnListener parent;

  final AlertDialogFragment dialog;

  EmailAlertDismissListener(PasswordByEmailReturnListener parent,
      AlertDialogFragment dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onConfirmClick() {
    dialog.dismiss();
  }

}
