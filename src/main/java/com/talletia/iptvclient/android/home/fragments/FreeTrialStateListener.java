/*
 * After the user state is refreshed, shows a free-trial hint. States 1 and 12 get the active hint,
 * 11 and 13 get the not-active hint, and any other state shows nothing.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class FreeTrialStateListener implements DeviceUtils.UserStateListener {
    FreeTrialStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.info(fragment.tag, "UpdateUserStateSuccess");
        final String userState = DeviceUtils.getUserState();
        // TextUtils.equals tolerates a null state, which matches no branch, so no dialog appears.
        if (TextUtils.equals(userState, "1") || TextUtils.equals(userState, "12")) {
            fragment.showConfirmDialog(fragment._mActivity.getResources().getString(R.string.free_trail_active_hint));
        } else if (TextUtils.equals(userState, "11") || (TextUtils.equals(userState, "13"))) {
            fragment.showConfirmDialog(fragment._mActivity.getResources().getString(R.string.free_trail_noactive_hint));
        }
    }
}
