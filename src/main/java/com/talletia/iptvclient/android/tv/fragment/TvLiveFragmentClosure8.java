/*
 * Handles a refreshed user state before playback. State "1" either starts an order, when
 * checkIsNeedOrder says one is needed, or plays at once. "12" opens the activation dialog, "11"
 * and "13" show the not-activated message, and any other state does nothing.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogUtil;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.DialogUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class TvLiveFragmentClosure8 implements DeviceUtils.UserStateListener {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure8(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        LogUtil.debug("TvLiveFragment", "UpdateUserStateSuccess");
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            if (this.fragment.checkIsNeedOrder()) {
                this.fragment.doOrder(true, this.fragment.getOrderData());
            } else {
                this.fragment.startPlay();
            }
        } else if (TextUtils.equals(userState, "11")) {
            AlertManager.getInstance().showMessage((int) R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            // Unlike the reminder flow, where "12" is accepted like "1", playback requires
            // activation first for this state.
            DialogUtils.showActivateDialog(this.fragment._mActivity, Boolean.valueOf(false));
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().showMessage((int) R.string.acount_not_activated);
        }
    }
}
