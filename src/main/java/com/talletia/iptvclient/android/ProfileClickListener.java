/*
 * Click handler for the consumption-history menu item. It stops playback. If the session is logged
 * in, a user-state refresh runs and ProfileCallback decides what to show; if not, the login prompt
 * appears and the menu closes.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class ProfileClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    ProfileClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new ProfileCallback(this));
        } else {
            AlertDialogHelper.showLoginRequired(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
