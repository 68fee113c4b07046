/*
 * Handles a tap on the menu entry that leads to the favorite screen. Playback stops first. A
 * logged-in user then gets a user-state refresh handled by ChannelStateUpdateListener, and anyone
 * else sees the login dialog with the menu closed.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class ChannelClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    ChannelClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayback();
        // Update UserStatus before rendering the Fragment.
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new ChannelStateUpdateListener(this));
        }
        else {
            AlertDialogHelper.showLoginDialog(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
