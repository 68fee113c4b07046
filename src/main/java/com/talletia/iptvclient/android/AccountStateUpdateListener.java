/*
 * Success callback for the user-state refresh started by AccountClickListener. It reads the
 * refreshed state string from DeviceUtils and either opens MyAccountFragment or shows the
 * not-activated alert, closing the slide menu in every matched case.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.account.MyAccountFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class AccountStateUpdateListener implements DeviceUtils.UserStateListener {
    final AccountClickListener owner;

    AccountStateUpdateListener(final AccountClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("ErrCode", "UpdateUserStateSuccess");
        // Read only inside the success callback, so it holds the refreshed value; a null or
        // unlisted state matches no branch, and then nothing is shown and the menu stays open.
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            // States "1" and "12" get identical handling here, as do "11" and "13"; the fragment
            // is added before the menu closes.
            owner.activity.addFragment(new MyAccountFragment());
            MainActivityNew.slideMenu.closeMenu();
        }
        else if (TextUtils.equals(userState, "11")) {
            // show information
            // "the account is
            // not activated"
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(
                    R.string.acount_not_activated);

        }
        else if (TextUtils.equals(userState, "12")) {
            // it is normal
            // subscriber,
            // navigate account state
            owner.activity.addFragment(new MyAccountFragment());
            MainActivityNew.slideMenu.closeMenu();
        }
        else if (TextUtils.equals(userState, "13")) {
            // show information
            // "the account is
            // not activated"
            MainActivityNew.slideMenu.closeMenu();
            AlertManager.getInstance().show(
                    R.string.acount_not_activated);
        }
    }
}
