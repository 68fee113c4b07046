/*
 * Click handler that gates the voucher path on login. A logged-in session triggers a user-state
 * refresh answered by CheckUserCallback, while a logged-out one gets the login prompt and a closed
 * menu. It does not stop playback before checking.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class CheckUserClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    CheckUserClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new CheckUserCallback(this));
        } else {
            AlertDialogHelper.showLoginRequired(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
