/*
 * Checks the parental PIN typed into the dialog: empty or malformed input shows a tip and keeps
 * the dialog open, and a match closes the dialog and starts the pending channel.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.tools.validation.PinValidator;

/**
 * 功能简述： 家长pin设置确认按钮监听 功能详细描述：
 */
class ParentalPinConfirmListener implements DialogInterface.OnClickListener {

  final VOPlayerFragment parent;

  final EditText pinInput;

  final AlertDialog2 pinDialog;

  ParentalPinConfirmListener(VOPlayerFragment vOPlayerFragment,
      EditText pinInput, AlertDialog2 pinDialog) {
    this.parent = vOPlayerFragment;
    this.pinInput = pinInput;
    this.pinDialog = pinDialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String pin = pinInput.getText().toString();
    if (TextUtils.isEmpty(pin)) {
      pinDialog.showTips(parent.hostActivity.getResources()
          .getString(R.string.notice_parental_pwd_empty));
      return;
    }
    if (!PinValidator.isValid(pin)) {
      pinDialog.showTips(parent.getResources().getString(R.string.pin_tips));
      return;
    }

    // TextUtils.equals is null-safe, so a null stored PIN simply fails to match.
    if (TextUtils.equals(parent.userManager.getParentalPin(), pin)) {
      parent.hideKeyboard(pinInput, parent.hostActivity);
      pinDialog.dismiss();
      // The row saved in pendingChannelIndex by ChannelItemClickListener becomes the selected row
      // only after the PIN matches, and then that channel starts.
      parent.channelAdapter.setSelectItem(parent.pendingChannelIndex);
      parent.startChannelPlay();
    } else {
      // A wrong PIN keeps the dialog open with an error tip so the user can try again.
      pinDialog.showTips(parent.hostActivity.getResources()
          .getString(R.string.limitpin_is_wrong));
    }
  }

}
