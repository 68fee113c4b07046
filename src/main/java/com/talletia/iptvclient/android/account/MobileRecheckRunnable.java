/*
 * Resets the phone field to the mobile number held in the fragment's userDetail; it is posted
 * after a failed verification.
 */
package com.talletia.iptvclient.android.account;

class MobileRecheckRunnable
  implements Runnable
{
  final MobileRecheckListener listener;

  MobileRecheckRunnable(MobileRecheckListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.phoneEdit.setText(this.listener.fragment.userDetail.getMobileno());
  }
}
