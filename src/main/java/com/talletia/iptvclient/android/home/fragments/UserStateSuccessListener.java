/*
 * Decides what follows the user-state refresh when a channel is to be played. State 1 shows the
 * channel order dialog or plays directly, and 11 and 13 show a not-activated alert. State 12 shows
 * the helper dialog only when a playable channel exists, and other states do nothing.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UserStateSuccessListener implements DeviceUtils.UserStateListener {
    UserStateSuccessListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.info(fragment.tag, "UpdateUserStateSuccess");
        final String userState = DeviceUtils.getUserState();
        final ChannelDetail channelDetail = fragment.getPlayableChannel();
        if (TextUtils.equals(userState, "1")) {
            // The order dialog needs both an order requirement and a non-null channel. Otherwise
            // playChannel runs, even when getPlayableChannel returned null.
            if (fragment.isChannelOrderNeeded() && null != channelDetail) {
                fragment.showChannelOrderDialog(true, channelDetail);
            } else {
                fragment.playChannel();
            }
        } else if (TextUtils.equals(userState, "11")) {
            AlertManager.getInstance().show(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            // With no playable channel, state 12 shows nothing.
            if (null != channelDetail) {
                AlertDialogHelper.show(fragment._mActivity, false);
            }
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }
    }
}
