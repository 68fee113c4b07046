/*
 * Handles the result of an order dialog. Code 0 stores the returned auth codes and starts
 * playback, and -2 opens the subscription screen. -1 takes no action, and any other code shows a
 * payment failure message.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class TvLiveFragmentClosure9 implements OrderDialogFragment.OrderCallback {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure9(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onOrderCallBack(int errorCode, String orderId, String authReturncode, String authProductcode) {
        if (errorCode == 0) {
            // The product code is passed before the return code, the reverse of the callback's own
            // parameter order.
            this.fragment.updateAuthReturncode(authProductcode, authReturncode);
            this.fragment.startPlay();
        } else if (-1 == errorCode) {
        } else {
            if (-2 == errorCode) {
                this.fragment.start(new SubscriptionFragment());
            } else {
                AlertManager.getInstance().showMessage((int) R.string.pay_fail);
            }
        }
    }
}
