/*
 * Stores a phone verification result in phoneChecking. On failure it posts RestoreMobileRunnable,
 * which puts the saved mobile number from userDetail back into the field. A cancelled dialog
 * changes nothing.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class MobileAuthRestoreListener
  implements AuthcodeDialogFragment.VerifyListener
{
  final MyAccountFragment fragment;

  MobileAuthRestoreListener(MyAccountFragment fragment)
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
    this.fragment.phoneEdit.post(new RestoreMobileRunnable(this));
  }

  @Override
  public void onVerifySuccess()
  {
    this.fragment.phoneChecking = true;
  }
}
