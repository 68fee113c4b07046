/*
 * After authorization fails with a product list, this listener reads the refreshed user state and
 * picks the next step. State "1" orders the series for download with "-1". "11" and "13" show the
 * account-not-activated message. "12" shows the AlertDialogHelper dialog. Any other value does
 * nothing further.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class DetailSeriesFragmentClosure41NotPassListener implements DeviceUtils.UserStateListener {
    final DetailSeriesFragmentClosure41 parent;

    DetailSeriesFragmentClosure41NotPassListener(DetailSeriesFragmentClosure41 parent) {
        this.parent=parent;
    }

    public void onUpdateUserStateSuccess() {
        Logger.info("DetailSeriesFragment", "UpdateUserStateSuccess");
        // The waiting dialog is dismissed before the branching, so it closes whatever the state
        // turns out to be.
        this.parent.fragment.dismissWaitingDialog();
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            this.parent.fragment.doOrderToDownlaod(this.parent.headInfo, "-1");
        } else if (TextUtils.equals(userState, "11")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            AlertDialogHelper.show(this.parent.fragment._mActivity, Boolean.valueOf(true));
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }
    }
}
