/*
 * Handles the auth-code dialog result: on success it reaches VOPlayerFragment through
 * UserCodeReturnListener and ForgetPasswordClickListener and requests the password by email.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

/**
 * 功能简述：校验监听 功能详细描述：
 */
class AuthcodeVerifyListener implements AuthcodeDialogFragment.VerifyListener {

  final UserCodeReturnListener parent;

  AuthcodeVerifyListener(UserCodeReturnListener userCodeReturnListener) {
    this.parent = userCodeReturnListener;
  }

  @Override
  public void onVerifySuccess() {
    parent.parent.parent.requestPasswordByEmail();
    // PasswordByEmailReturnListener shows the phone-message dialog when this flag is true and the
    // email one when false.
    parent.parent.parent.isPlayerReady = true;
  }

  @Override
  public void onVerifyFailed() {

  }

  @Override
  public void onVerifyCancel() {

  }

}
