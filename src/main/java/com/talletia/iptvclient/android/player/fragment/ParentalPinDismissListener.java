/*
 * Cancel button handler for the parental PIN dialog: it hides the keyboard for the PIN field and
 * closes the dialog without changing the channel selection.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

/**
 * 功能简述：家长pin设置取消按钮监听 功能详细描述：
 */
class ParentalPinDismissListener implements DialogInterface.OnClickListener {

  final VOPlayerFragment parent;

  final EditText pinInput;

  final AlertDialog2 pinDialog;

  ParentalPinDismissListener(VOPlayerFragment vOPlayerFragment,
      EditText pinInput, AlertDialog2 pinDialog) {
    this.parent = vOPlayerFragment;
    this.pinInput = pinInput;
    this.pinDialog = pinDialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The keyboard is hidden first, then the stored AlertDialog2 is dismissed rather than the
    // callback's DialogInterface.
    parent.hideKeyboard(pinInput, parent.hostActivity);
    pinDialog.dismiss();
  }

}
