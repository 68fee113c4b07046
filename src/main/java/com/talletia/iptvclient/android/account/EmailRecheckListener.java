/*
 * Stores an email verification result in emailChecking. On failure it posts EmailRecheckRunnable,
 * which writes the saved email back into the field. A cancelled dialog leaves both the flag and
 * the field unchanged.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class EmailRecheckListener
  implements AuthcodeDialogFragment.VerifyListener
{
  final MyAccountFragment fragment;

  EmailRecheckListener(MyAccountFragment fragment)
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
    this.fragment.emailChecking = false;
    this.fragment.emailEdit.post(new EmailRecheckRunnable(this));
  }

  @Override
  public void onVerifySuccess()
  {
    this.fragment.emailChecking = true;
  }
}
