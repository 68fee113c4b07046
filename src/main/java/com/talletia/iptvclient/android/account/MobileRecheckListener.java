/*
 * Stores a phone verification result in phoneChecking. On failure it posts MobileRecheckRunnable,
 * which writes the saved mobile number back into the field. A cancelled dialog leaves both the
 * flag and the field unchanged.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class MobileRecheckListener
  implements AuthcodeDialogFragment.VerifyListener
{
  final MyAccountFragment fragment;

  MobileRecheckListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onVerifyCancel()
  {
  }

  @Override
  public void onVerifyFailed()
  {
    this.fragment.phoneChecking = false;
    this.fragment.phoneEdit.post(new MobileRecheckRunnable(this));
  }

  @Override
  public void onVerifySuccess()
  {
    this.fragment.phoneChecking = true;
  }
}
