/*
 * Runs after the user state has been refreshed for a tapped channel and branches on the state
 * string read back from DeviceUtils.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class MyPurchaseFragmentClosure3UserStateCallback implements DeviceUtils.UserStateListener {

    final MyPurchaseFragmentClosure3 closure;
    final int position;

    MyPurchaseFragmentClosure3UserStateCallback(MyPurchaseFragmentClosure3 closure, int i) {
        this.closure = closure;
        this.position = i;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.i("MyPurchaseFragment", "UpdateUserStateSuccess");
        String state = DeviceUtils.getUserState();
        // Only state "1" leads to playback; "11" and "13" show the same not-activated message,
        // "12" opens the alert dialog helper on the fragment's activity, and any other value is
        // ignored.
        if (TextUtils.equals(state, "1")) {
            // The position indexes malstChannelCode, which is filled in step with malstChannel, so
            // it names the same channel the grid shows at that position.
            this.closure.fragment.queryChannelDetailAndPlay((String) this.closure.fragment.malstChannelCode.get(this.position));
            Logger.i("MyPurchaseFragment", "tv position : " + this.position);
        } else if (TextUtils.equals(state, "11")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(state, "12")) {
            AlertDialogHelper.show(this.closure.fragment._mActivity, Boolean.valueOf(false));
        } else if (TextUtils.equals(state, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }
    }
}
