/*
 * After a user-state update, decides how playback proceeds from the state string in DeviceUtils:
 * "1" opens the order dialog for the first prevue or plays directly, "11" and "13" show a
 * not-activated message, and "12" shows the activation dialog.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class TvodPlayStateCallback implements DeviceUtils.UserStateListener {
    final SearchTvodFragment fragment;

    TvodPlayStateCallback(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("SearchTvodFragment", "UpdateUserStateSuccess");
        String state = DeviceUtils.getUserState();
        // TextUtils.equals accepts a null state; any value other than the four listed matches no
        // branch and nothing happens.
        if (TextUtils.equals(state, "1")) {
            if (fragment.isOrderRequired()) {
                //如果点播影片需要订购，弹出订阅dialog
                fragment.showOrderDialog(fragment.getFirstPrevue());
            } else {
                //开始播放
                fragment.startPlayback();
            }
        } else if (TextUtils.equals(state, "11")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(state, "12")) {
            AlertDialogHelper.showActivationDialog(fragment.activity, Boolean.valueOf(false));
        } else if (TextUtils.equals(state, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }
    }
}
