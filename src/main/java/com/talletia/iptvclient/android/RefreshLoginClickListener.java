/*
 * Click handler that stops playback and calls fetchUserProperties before the login check, so that
 * fetch runs whether or not the user is logged in. A logged-in session then gets a user-state
 * refresh answered by RefreshLoginCallback, and a logged-out one gets the login prompt and a
 * closed menu.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class RefreshLoginClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    RefreshLoginClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        activity.fetchUserProperties();
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new RefreshLoginCallback(this));
        } else {
            AlertDialogHelper.showLoginRequired(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
