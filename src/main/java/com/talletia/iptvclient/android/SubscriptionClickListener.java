/*
 * Handles a tap on the menu entry whose follow-up shows the bookmark screen. Playback stops first.
 * A logged-in user then gets a user-state refresh handled by SubscriptionStateUpdateListener, and
 * anyone else gets the login dialog with the menu closed.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class SubscriptionClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    SubscriptionClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayback();
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new SubscriptionStateUpdateListener(this));
        }
        else {
            AlertDialogHelper.showLoginDialog(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
