/*
 * Handles a tap on the menu entry whose follow-up shows the subscription screen. Playback stops
 * first. A logged-in user then gets a user-state refresh handled by HistoryStateUpdateListener,
 * and a signed-out user sees the login dialog after the menu closes.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class HistoryClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    HistoryClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayback();
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new HistoryStateUpdateListener(this));
        }
        else {
            MainActivityNew.slideMenu.closeMenu();
            AlertDialogHelper.showLoginDialog(activity);
        }
    }
}
