/*
 * Acts on the result of an order dialog for one channel. Result 0 stores the new auth token
 * against the channel's definition and starts the first channel; -2 opens the subscription screen;
 * -1 does nothing; any other value shows a pay-failure alert.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class MidnightOrderCallback implements OrderDialogFragment.OrderCallback {
    final MidnightTVFragment fragment;
    /**
     * The channel the order was placed for; only its definition is read, and only on success.
     */
    final ChannelDetail detail;

    MidnightOrderCallback(MidnightTVFragment fragment, ChannelDetail channelDetail) {
        this.fragment = fragment;
        this.detail = channelDetail;
    }

    @Override
    public void onOrderCallBack(int payOrderResult, String channelUrl, String authToken, String layerCode) {
        if (payOrderResult == 0) {
            fragment.updateAuthStatus(detail.getDefinition(), authToken);
            fragment.playFirstChannel();
        } else if (-1 != payOrderResult) {
            if (-2 == payOrderResult) {
                SubscriptionFragment orderFragment = new SubscriptionFragment();
                fragment.start(orderFragment);
            } else {
                AlertManager.getInstance().show(R.string.pay_fail);
            }
        }
    }
}
