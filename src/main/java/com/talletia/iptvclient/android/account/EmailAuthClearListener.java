/*
 * Takes the result of an email verification dialog and stores it in the fragment's emailValid
 * flag. On failure it also posts ClearEmailRunnable so that the email field is emptied. A
 * cancelled dialog changes nothing.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class EmailAuthClearListener
  implements AuthcodeDialogFragment.VerifyListener
{
  final MyAccountFragment fragment;

  EmailAuthClearListener(MyAccountFragment fragment)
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
    this.fragment.emailValid = false;
    this.fragment.emailEdit.post(new ClearEmailRunnable(this));
  }

  @Override
  public void onVerifySuccess()
  {
    this.fragment.emailValid = true;
  }
}
