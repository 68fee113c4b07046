/*
 * Click handler for card management. A logged-out user gets the login prompt, and a logged-in one
 * is sent to the manage-cards fragment with an empty string argument. The slide menu closes in
 * both cases, and playback is not stopped.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.vod.mvp.SkipUtils;

class ManageCardsClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    ManageCardsClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.userSession.isLoggedIn()) {
            AlertDialogHelper.showLoginRequired(activity);
        } else {
            SkipUtils.skipToManageCardsFragment(activity, "");
        }
        MainActivityNew.slideMenu.closeMenu();
    }
}
