/*
 * Click handler for the parental-control menu item. It requests the lock list and stops playback.
 * It then starts a user-state refresh answered by LoginCallback for a logged-in session, or shows
 * the login prompt and closes the menu otherwise.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.lock.LockUtil;

class LoginClickListener2 implements View.OnClickListener {

    final MainActivityNew activity;

    LoginClickListener2(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The lock list is requested on every click, before the login check.
        LockUtil.requestLockList();
        activity.stopPlayback();
        if (activity.userSession.isLoggedIn()) {
            DeviceUtils.updateUserState(new LoginCallback(this));
        } else {
            AlertDialogHelper.showLoginRequired(activity);
            MainActivityNew.slideMenu.closeMenu();
        }
    }
}
