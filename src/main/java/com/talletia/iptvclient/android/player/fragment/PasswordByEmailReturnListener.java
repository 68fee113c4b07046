/*
 * Handles the reply to a password-by-email request. A return code of "0" shows a success
 * AlertDialogFragment whose text depends on the fragment's isPlayerReady flag; one code shows the
 * error and posts a SessionExpiredEvent on the EventBus; two other codes show the server's error
 * message; any other code shows a generic failure text with the code appended.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能简述： 邮件返回回调 功能详细描述：
 */
class PasswordByEmailReturnListener implements
    SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener {

  final VOPlayerFragment parent;

  PasswordByEmailReturnListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  /**
   * 邮件返回回调
   * @see com.talletia.androidsdk.service.SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener#onGetPasswordByEmailReturn(java.lang.String,
   * java.lang.String)
   * @param returncode 返回编码
   * @param errormsg 信息
   */
  @Override
  public void onGetPasswordByEmailReturn(String returncode, String errormsg) {
    if ("0".equals(returncode)) {
      // UserCodeReturnListener clears isPlayerReady and AuthcodeVerifyListener sets it after
      // verification, so false picks the email message and true picks the phone message.
      if (!parent.isPlayerReady) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setMessage(AppContext.getInstance().getString(
            R.string.send_password_success_email));
        dialog.setConfirmCallback(new EmailAlertDismissListener(this, dialog));
        dialog.show(parent._mActivity.getFragmentManager(), null);
      } else {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setMessage(AppContext.getInstance().getString(
            R.string.send_password_success_phone));
        dialog.setConfirmCallback(new PhoneAlertDismissListener(this, dialog));
        dialog.show(parent._mActivity.getFragmentManager(), null);
      }
    } else if ("70119901".equals(returncode)) {
      // This code shows the server message with the code in brackets and broadcasts a
      // SessionExpiredEvent, leaving the reaction to EventBus subscribers.
      AlertManager.getInstance().show(errormsg + " (" + returncode + ")");
      EventBus.getDefault().post(new SessionExpiredEvent());
    } else if ("9205".equals(returncode) || "92081".equals(returncode)) {
      AlertManager.getInstance().show(errormsg + " (" + returncode + ")");
      Logger.error("VOPlayerFragment", "errormsg is " + errormsg);
    } else {
      // The generic text comes from parent.getContext(), while the success path uses AppContext;
      // errormsg is only logged here, not shown.
      AlertManager.getInstance()
          .show(parent.getContext()
              .getString(R.string.email_passwd_control_pwd_hint_failed) + " ("
              + returncode + ")");
      Logger.error("VOPlayerFragment", "errormsg is " + errormsg);
    }
  }

}
