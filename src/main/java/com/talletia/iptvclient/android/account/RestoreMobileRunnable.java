/*
 * Writes the saved mobile number from userDetail back into the phone field;
 * MobileAuthRestoreListener posts it after a failed verification.
 */
package com.talletia.iptvclient.android.account;

class RestoreMobileRunnable
  implements Runnable
{
  final MobileAuthRestoreListener listener;

  RestoreMobileRunnable(MobileAuthRestoreListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.phoneEdit.setText(this.listener.fragment.userDetail.getMobileno());
  }
}
