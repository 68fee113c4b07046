/*
 * Reacts to the order dialog's result for one channel. Code 0 records the order against the
 * channel's definition and starts playback. Code -2 opens the subscription screen, -1 does
 * nothing, and any other code shows a payment-failure alert.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class ChannelOrderCallback implements OrderDialogFragment.OrderCallback {
    ChannelOrderCallback(HomeFragment fragment, ChannelDetail channelDetail) {
        this.fragment = fragment;
        detail = channelDetail;
    }

    private final HomeFragment      fragment;
    private final ChannelDetail     detail;

    @Override
    public void onOrderCallBack(int dialogCode, String username, String orderId, String orderNum) {
        if (dialogCode == 0) {
            // The order id is recorded through updateChannelAuth before playChannel is called.
            fragment.updateChannelAuth(detail.getDefinition(), orderId);
            fragment.playChannel();
        } else if (-1 != dialogCode) {
            if (-2 == dialogCode) {
                fragment.start(new SubscriptionFragment());
            } else {
                AlertManager.getInstance().show(R.string.pay_fail);
            }
        }
    }
}
