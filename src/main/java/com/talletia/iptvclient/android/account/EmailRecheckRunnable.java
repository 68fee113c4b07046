/*
 * Resets the email field to the email held in the fragment's userDetail; it is posted after a
 * failed verification.
 */
package com.talletia.iptvclient.android.account;

class EmailRecheckRunnable
  implements Runnable
{
  final EmailRecheckListener listener;

  EmailRecheckRunnable(EmailRecheckListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.emailEdit.setText(this.listener.fragment.userDetail.getEmail());
  }
}
