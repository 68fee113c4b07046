/*
 * Click handler for the account menu item. It stops playback first. For a logged-in session it
 * asks DeviceUtils to refresh the user state and lets an AccountCallback act on the result;
 * otherwise it shows the login prompt and closes the menu itself.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class AccountClickListener2 implements View.OnClickListener {

    final MainActivityNew activity;

    AccountClickListener2(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new AccountCallback(this));
        } else {
            AlertDialogHelper.showLoginRequired(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
