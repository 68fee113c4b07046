/*
 * Confirm callback for the success alert that PasswordByEmailReturnListener shows when
 * isPlayerReady is true; confirm just dismisses the AlertDialogFragment it was built with.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

/**
 * 
 * 功能简述：手机号弹框确认按钮监听 功能详细描述：
 */
class PhoneAlertDismissListener implements AlertDialogFragment.ConfirmCallback {

  final PasswordByEmailReturnListener parent;

  final AlertDialogFragment dialog;

  PhoneAlertDismissListener(PasswordByEmailReturnListener parent,
      AlertDialogFragment dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onConfirmClick() {
    dialog.dismiss();
  }

}
