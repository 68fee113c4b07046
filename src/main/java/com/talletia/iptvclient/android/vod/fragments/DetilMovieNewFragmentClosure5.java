/*
 * Handles a successful user-state update for the movie detail fragment. It reads the current user
 * state and, for state "1", either plays the item or opens ordering. States "11", "12" and "13"
 * close the waiting dialog and alert the user.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class DetilMovieNewFragmentClosure5 implements DeviceUtils.UserStateListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure5(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.log("ErrCode", "UpdateUserStateSuccess");
        String userState = DeviceUtils.getUserState();

        // An empty or "0" preview duration sends items that need ordering straight to the order
        // flow instead of the player.
        String mPreviewInfo = AppConfig.getConfig("VOD_Preview_Duration");

        // "1": user may play; otherwise the state is reported to the user
        if (TextUtils.equals(userState, "1")) {
            if(fragment.checkIsNeedOrder()){
                // Example: with a duration of "300" on a non-music item, the player opens with
                // true; with "0", or for music, the dialog closes and ordering starts with "-1".
                if (!TextUtils.isEmpty(mPreviewInfo) && !"0".equals(mPreviewInfo) && !fragment.mbIsMusic) {
                    fragment.skipToPlayerFragment(true);
                } else {
                    // The dialog is closed here because the order flow, not the player, takes over
                    // from this point.
                    fragment.dismissWaitingDialog();
                    fragment.doOrder(true, fragment.getOrderData(), "-1");
                }
            } else {
                // No ordering is needed, so the player opens with false.
                fragment.skipToPlayerFragment(false);
            }
        } else if (TextUtils.equals(userState, "11")) {
            fragment.dismissWaitingDialog();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            fragment.dismissWaitingDialog();
            AlertDialogHelper.show(fragment._mActivity, true);
        } else if (TextUtils.equals(userState, "13")) {
            fragment.dismissWaitingDialog();
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }
    }
}
