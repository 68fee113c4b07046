/*
 * Starts the forgot-password flow: it requests the user code for the stored account name and hands
 * the reply to UserCodeReturnListener, which chooses between phone verification and an email.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

/**
 * 功能简述： 忘记密码点击监听 功能详细描述：
 */
class ForgetPasswordClickListener implements AlertDialog2.ForgetPasswdClickListener {

  final VOPlayerFragment parent;

  ForgetPasswordClickListener(VOPlayerFragment vOPlayerFragment) {
    this.parent = vOPlayerFragment;
  }

  @Override
  public void onForgetPasswdClick() {
    Logger.debug("VOPlayerFragment", "do forget password");
    // 忘记密码按钮点击事件
    SDKUserMgr4CELLC sdkUserMgr4CELLC = new SDKUserMgr4CELLC();
    GetUserCodeReq getUserCodeReq = new GetUserCodeReq();
    // The account code is the AccountManager value stored under "UserName", and qyno is always the
    // fixed string "1".
    getUserCodeReq.accountcode = AccountManager.getInstance()
        .getValue("UserName");
    getUserCodeReq.qyno = "1";
    sdkUserMgr4CELLC.getUserCode(getUserCodeReq,
        new UserCodeReturnListener(this));
  }

}
