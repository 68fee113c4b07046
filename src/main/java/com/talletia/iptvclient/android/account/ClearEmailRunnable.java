/*
 * Empties the fragment's email field when run; EmailAuthClearListener posts it after a failed
 * verification.
 */
package com.talletia.iptvclient.android.account;

class ClearEmailRunnable
  implements Runnable
{
  final EmailAuthClearListener listener;

  ClearEmailRunnable(EmailAuthClearListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.emailEdit.setText("");
  }
}
