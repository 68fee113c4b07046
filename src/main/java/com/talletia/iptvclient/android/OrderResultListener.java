package com.talletia.iptvclient.android;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

/**
 * Handler for order result callback.
 * Handles:
 *   0  - Order success -> apply authorization and play channel
 *   -1 - Order cancelled -> no action
 *   -2 - Not subscribed -> redirect to SubscriptionFragment
 *   other - payment failure notice
 */
class OrderResultListener implements OrderDialogFragment.OrderCallback {

    final MainActivityNew activity;
    final ChannelDetail channelDetail;

    /**
     * The channel is played only on a successful order. Other results ignore it.
     */
    OrderResultListener(MainActivityNew activity, ChannelDetail channel) {
        this.activity = activity;
        this.channelDetail = channel;
    }

    @Override
    public void onOrderCallBack(int result, String message, String authcode, String orderkey) {
        // Results other than 0, -1 and -2, e.g. -3, all show the generic pay_fail notice.
        if (result == 0) {
            // Order successful - apply authorization and play
            activity.applyAuthorization(orderkey, authcode);
            // Authorization is applied first. Reversing these would start playback before the new
            // order key and auth code are set.
            activity.playChannel(channelDetail);
        } else if (result == -1) {
            // User cancelled - do nothing
        } else if (result == -2) {
            // Not subscribed - navigate to SubscriptionFragment
            activity.addFragment(new SubscriptionFragment());
        } else {
            // Other error
            AlertManager.getInstance().show(R.string.pay_fail);
        }
    }
}
