/*
 * Stores a phone verification result in the fragment's mobileValid flag. On failure it posts
 * ClearMobileRunnable so that the phone field is emptied. A cancelled dialog changes nothing.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class MobileAuthClearListener
  implements AuthcodeDialogFragment.VerifyListener
{
  final MyAccountFragment fragment;

  MobileAuthClearListener(MyAccountFragment fragment)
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
    this.fragment.mobileValid = false;
    this.fragment.phoneEdit.post(new ClearMobileRunnable(this));
  }

  @Override
  public void onVerifySuccess()
  {
    this.fragment.mobileValid = true;
  }
}
