/*
 * Handles the user-state refresh started by RefreshLoginClickListener. For codes "1" and "12" it
 * opens the activity's input dialog with the localized password-check prompt. For "11" and "13" it
 * closes the slide menu and shows the not-activated alert. Other codes do nothing.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class RefreshLoginCallback implements DeviceUtils.UserStateListener {

    final RefreshLoginClickListener refreshListener;

    RefreshLoginCallback(RefreshLoginClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.log("ErrCode", "UpdateUserStateSuccess");
        String errorCode = DeviceUtils.getUserState();
        if (TextUtils.equals(errorCode, "1")) {
            // Unlike the branches for "11" and "13", the "1" and "12" branches never call
            // closeMenu.
            refreshListener.activity.showInputDialog(refreshListener.activity.getString(R.string.enter_passsword_check));
        } else if (TextUtils.equals(errorCode, "11")) {
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        } else if (TextUtils.equals(errorCode, "12")) {
            refreshListener.activity.showInputDialog(refreshListener.activity.getString(R.string.enter_passsword_check));
        } else if (TextUtils.equals(errorCode, "13")) {
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }
    }
}
