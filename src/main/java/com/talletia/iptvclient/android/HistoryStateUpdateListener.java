/*
 * Success callback for the refresh started by HistoryClickListener. It reads the refreshed state
 * from DeviceUtils and either shows the activity's subscription fragment or the not-activated
 * alert, closing the slide menu in every matched case.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class HistoryStateUpdateListener implements DeviceUtils.UserStateListener {
    final HistoryClickListener owner;

    HistoryStateUpdateListener(final HistoryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("ErrCode", "UpdateUserStateSuccess");
        // Read only after a successful refresh; a null or unlisted value falls through every
        // branch, so nothing happens and the menu stays open.
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            // activated
            owner.activity.showSubscriptionFragment();
            MainActivityNew.slideMenu.closeMenu();
        }
        else if (TextUtils.equals(userState, "11")) {
            // show information for
            // "account is not
            // activated"
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(
                    R.string.acount_not_activated);

        }
        else if (TextUtils.equals(userState, "12")) {
            // it is normal subscriber
            owner.activity.showSubscriptionFragment();
            MainActivityNew.slideMenu.closeMenu();

        }
        else if (TextUtils.equals(userState, "13")) {
            // show information for
            // "account is not
            // activated"
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }
    }
}
