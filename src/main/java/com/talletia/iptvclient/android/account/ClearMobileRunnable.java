/*
 * Empties the fragment's phone field when run; MobileAuthClearListener posts it after a failed
 * verification.
 */
package com.talletia.iptvclient.android.account;

class ClearMobileRunnable
  implements Runnable
{
  final MobileAuthClearListener listener;

  ClearMobileRunnable(MobileAuthClearListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.phoneEdit.setText("");
  }
}
