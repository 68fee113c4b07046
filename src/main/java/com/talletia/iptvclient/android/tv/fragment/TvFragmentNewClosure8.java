/*
 * Reacts to a successful user-state refresh by reading the stored state and branching on it. State
 * "1" goes on to ordering or playback, and states "11" and "13" show the same not-activated toast.
 * State "12" closes the progress dialog and shows the user-state dialog.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.UserStateDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.toast.ToastHelper;
import com.talletia.iptvclient.android.common.tools.user.UserStateHelper;

/**
 * 用户鉴权
 */
class TvFragmentNewClosure8 implements UserStateHelper.OnUserStateListener {

  final TvFragmentNew fragment;

  TvFragmentNewClosure8(TvFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onUpdateUserStateSuccess() {
    Logger.debug(fragment.STR_TAG, "UpdateUserStateSuccess");
    String currentState = UserStateHelper.getUserState();
    if (TextUtils.equals(currentState, "1")) {
      // When checkIsNeedOrder returns true, the order flow starts with the fragment's order data
      // instead of playback. A state outside the four listed does nothing.
      if (fragment.checkIsNeedOrder()) {
        fragment.doOrder(true, fragment.getOrderData());
      } else {
        fragment.startPlay();
      }
    } else if (TextUtils.equals(currentState, "11")) {
      ToastHelper.getInstance().show(R.string.acount_not_activated);
    } else if (TextUtils.equals(currentState, "12")) {
      fragment.dismissProgressDialog();
      UserStateDialog.show(fragment._mActivity, false);
    } else if (TextUtils.equals(currentState, "13")) {
      ToastHelper.getInstance().show(R.string.acount_not_activated);
    }
  }
}
