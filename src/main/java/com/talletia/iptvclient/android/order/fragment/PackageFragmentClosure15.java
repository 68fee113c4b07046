/*
 * Order-dialog callback for a single channel: on success it records the auth return code and then
 * plays the captured channel.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

class PackageFragmentClosure15 implements OrderDialogFragment.OrderCallback {
    final PackageFragment fragment;
    final ChannelDetail channelDetail;

    PackageFragmentClosure15(PackageFragment fragment, ChannelDetail channelDetail) {
        this.fragment = fragment;
        this.channelDetail = channelDetail;
    }

    @Override
    public void onOrderCallBack(int resultCode, String requestCode, String param, String returnCode) {
        if (resultCode == 0) {
            // updateAuthReturncode runs before startPlay, so the play step sees the return code
            // from this order.
            this.fragment.updateAuthReturncode(returnCode, param);
            this.fragment.startPlay(this.channelDetail);
        } else if (-1 != resultCode) {
            // A result of -1 does nothing; -2 opens the SubscriptionFragment, and any other
            // non-zero code shows the payment-failure message.
            if (-2 == resultCode) {
                this.fragment.start(new SubscriptionFragment());
            } else {
                AlertManager.getInstance().showMessage(R.string.pay_fail);
            }
        }

    }
}
