/*
 * After the user state has been refreshed, decides what to do with the fragment's mChannels. For
 * state "1" it either opens web ordering or plays directly, depending on checkIsNeedOrder, and
 * other known states show a message or a dialog.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class PackageFragmentClosure14 implements DeviceUtils.UserStateListener {
    final PackageFragment fragment;

    PackageFragmentClosure14(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("PackageFragment", "UpdateUserStateSuccess");
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            boolean needOrder = this.fragment.checkIsNeedOrder(this.fragment.mChannels);
            if (needOrder) {
                // Both paths call getOrderData on the same mChannels, so the item ordered or
                // played is the one that checkIsNeedOrder just tested.
                this.fragment.doOrderByWeb(true, this.fragment.getOrderData(this.fragment.mChannels));
            } else {
                this.fragment.startPlay(this.fragment.getOrderData(this.fragment.mChannels));
            }
        } else if (TextUtils.equals(userState, "11")) {
            // States "11" and "13" show the same not-activated message, and any state not listed
            // here does nothing.
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            AlertDialogHelper.show(this.fragment._mActivity, Boolean.valueOf(false));
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }

    }
}
