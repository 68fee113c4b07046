/*
 * Receives the success notice of a DeviceUtils user-state update and only logs it under the
 * MyAccountFragment tag; the fragment's state is not touched.
 */
package com.talletia.iptvclient.android.account;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UpdateUserStateCallback
  implements DeviceUtils.UserStateListener
{
  final MyAccountFragment fragment;

  UpdateUserStateCallback(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onUpdateUserStateSuccess()
  {
    Logger.log("MyAccountFragment", "UpdateUserStateSuccess");
  }
}
