/*
 * Writes the saved email from userDetail back into the email field; EmailAuthRestoreListener posts
 * it after a failed verification.
 */
package com.talletia.iptvclient.android.account;

class RestoreEmailRunnable
  implements Runnable
{
  final EmailAuthRestoreListener listener;

  RestoreEmailRunnable(EmailAuthRestoreListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.emailEdit.setText(this.listener.fragment.userDetail.getEmail());
  }
}
