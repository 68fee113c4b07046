/*
 * Reacts to the result of the prevue order dialog: code 0 updates the prevue authorisation for the
 * detail's definition and starts playback, -2 opens the subscription page, -1 does nothing, and
 * any other code shows a payment failure message.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class OrderCallbackListener implements OrderDialogFragment.OrderCallback {
    final PrevueDetail detail;

    final HomeFragment fragment;

    OrderCallbackListener(HomeFragment fragment,PrevueDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onOrderCallBack(int code, String productCode, String payAuth, String data) {
        if (code == 0) {
            LogEx.d(fragment.tag, "order success");
            // detail is the PrevueDetail given at construction; only its definition is used here,
            // together with the payAuth from the callback.
            fragment.updatePrevueAuth(detail.getDefinition(), payAuth);
            fragment.playPrevue();
        } else if (-1 == code) {

        } else if (-2 == code) {
            fragment.start(new SubscriptionFragment());
        } else {
            LogEx.d(fragment.tag, "order failed");
            AlertManager.getInstance().showMessage(R.string.pay_fail);
        }
    }
}
