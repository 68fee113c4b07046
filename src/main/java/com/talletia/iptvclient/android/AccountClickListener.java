/*
 * Handles a tap on the account menu entry. It stops playback first. A logged-in user then gets a
 * user-state refresh, and a signed-out user gets the login dialog with the slide menu closed.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class AccountClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    AccountClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayback();
        // Update UserStatus before rendering the Fragment.
        if (activity.userSession.isLoggedIn()) {
            // AccountStateUpdateListener receives the success callback and decides what to show;
            // this handler does nothing more after starting the refresh.
            DeviceUtils.updateUserState(new AccountStateUpdateListener(this));
        }
        else {
            MainActivityNew.slideMenu.closeMenu();
            AlertDialogHelper.showLoginDialog(activity);
        }
    }
}
