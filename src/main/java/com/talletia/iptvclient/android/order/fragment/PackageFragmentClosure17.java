/*
 * Order-dialog callback that only logs a successful order, opens the SubscriptionFragment for
 * result -2, ignores -1, and shows the payment-failure message for any other code.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class PackageFragmentClosure17 implements OrderDialogFragment.OrderCallback {
    final PackageFragment fragment;

    PackageFragmentClosure17(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderCallBack(int resultCode, String requestCode, String param, String returnCode) {
        // Unlike the single-channel order callback, success here starts no playback and updates no
        // auth state.
        if (resultCode == 0) {
            Logger.debug("PackageFragment", "order success");
        } else if (-1 != resultCode) {
            if (-2 == resultCode) {
                this.fragment.start(new SubscriptionFragment());
            } else {
                Logger.warn("PackageFragment", "order failed");
                AlertManager.getInstance().showMessage(R.string.pay_fail);
            }
        }

    }
}
