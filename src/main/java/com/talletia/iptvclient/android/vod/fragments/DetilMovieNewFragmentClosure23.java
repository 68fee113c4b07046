/*
 * Runs after the user state refresh succeeds and branches on DeviceUtils.getUserState(). State "1"
 * orders through doOrder with the fragment's order data and type "0". States "11" and "13" show
 * the account-not-activated alert, and "12" opens the AlertDialogHelper dialog on the activity.
 * Any unmatched state does nothing.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class DetilMovieNewFragmentClosure23
  implements DeviceUtils.UserStateListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure23(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onUpdateUserStateSuccess()
  {
    Logger.debug("ErrCode", "UpdateUserStateSuccess");
    // A null value is safe here because TextUtils.equals handles null and simply matches none of
    // the branches.
    String str = DeviceUtils.getUserState();
    if (TextUtils.equals(str, "1")) {
      this.fragment.doOrder(false, this.fragment.getOrderData(), "0");
    } else if (TextUtils.equals(str, "11")) {
      AlertManager.getInstance().show(R.string.acount_not_activated);
    } else if (TextUtils.equals(str, "12")) {
      AlertDialogHelper.showDialog(this.fragment._mActivity, Boolean.valueOf(true));
    } else if (TextUtils.equals(str, "13")) {
      AlertManager.getInstance().show(R.string.acount_not_activated);
    }
  }
}
