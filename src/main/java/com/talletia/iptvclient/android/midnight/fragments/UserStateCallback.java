/*
 * Reacts to a successful user state update by reading the stored state code. State "1" either
 * shows the order dialog for the first channel, when an order is needed, or plays that channel.
 * "11" and "13" show an account-not-activated alert, "12" shows a dialog through
 * AlertDialogHelper, and any other code does nothing.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UserStateCallback implements DeviceUtils.UserStateListener {
    final MidnightTVFragment fragment;

    UserStateCallback(MidnightTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug(fragment.TAG, "UpdateUserStateSuccess");
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            // needOrder chooses between ordering and playing; both branches act on the fragment's
            // first channel.
            if (fragment.needOrder()) {
                fragment.showOrderDialog(true, fragment.getFirstChannel());
            } else {
                fragment.playFirstChannel();
            }
        } else if (TextUtils.equals(userState, "11")) {
            AlertManager.getInstance().show(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            AlertDialogHelper.showDialog(fragment.activity, false);
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }
    }
}
