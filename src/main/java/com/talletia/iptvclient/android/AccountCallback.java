/*
 * Handles the result of the user-state refresh that the account menu item starts. It reads the
 * state code kept by DeviceUtils. Each recognised code ("1", "11", "12", "13") closes the slide
 * menu, and "11" and "13" also show the not-activated alert. A null or unknown code leaves the
 * menu open and shows nothing.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class AccountCallback implements DeviceUtils.UserStateListener {

    final AccountClickListener2 clickListener;

    AccountCallback(AccountClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.log("ErrCode", "UpdateUserStateSuccess");
        String errorCode = DeviceUtils.getUserState();

        // TextUtils.equals compares by value and accepts null, so a missing state code matches no
        // branch instead of throwing.
        if (TextUtils.equals(errorCode, "1")) {
            MainActivityNew.slideMenu.closeMenu();
        } else if (TextUtils.equals(errorCode, "11")) {
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        } else if (TextUtils.equals(errorCode, "12")) {
            MainActivityNew.slideMenu.closeMenu();
        } else if (TextUtils.equals(errorCode, "13")) {
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }
    }
}
