/*
 * Runs after the user state has been refreshed and decides what to do with the playable prevue
 * based on DeviceUtils.getUserState. State "1" shows the order dialog when an order is needed and
 * both a channel and a prevue exist, and otherwise plays the prevue; "11" and "13" show the
 * not-activated message; "12" shows an alert dialog only when both channel and prevue exist. Any
 * other state does nothing.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UserStateUpdateListener implements DeviceUtils.UserStateListener {
    final HomeFragment fragment;

    UserStateUpdateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        LogEx.d(fragment.tag, "UpdateUserStateSuccess");
        // TextUtils.equals handles null, so a null state matches no branch.
        String userState = DeviceUtils.getUserState();
        ChannelDetail channel = fragment.getPlayableChannel();
        PrevueDetail prevue = fragment.getPlayablePrevue();
        if (TextUtils.equals(userState, "1")) {
            // If channel or prevue is null, this falls through to playPrevue even when an order is
            // needed.
            if (fragment.isPrevueOrderNeeded() && channel != null && prevue != null) {
                fragment.showPrevueOrderDialog(prevue);
            } else {
                fragment.playPrevue();
            }
        } else if (TextUtils.equals(userState, "11")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12") && channel != null && prevue != null) {
            AlertDialogHelper.show(fragment._mActivity, false);
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }
    }
}
