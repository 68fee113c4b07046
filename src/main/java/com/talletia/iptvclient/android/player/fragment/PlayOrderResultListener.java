/*
 * Handles order-dialog results for the Play order type only; results of any other type are
 * ignored. A 0 updates the definition's authorisation, notifies the fragment and replays if the
 * fragment reports that it needs to. A -1 does nothing, -2 opens the subscription page and any
 * other code shows a payment-failure alert.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

/**
 * 订购结果回调
 */
class PlayOrderResultListener implements OrderDialogFragment.OrderCallback {
    final VOPlayControlFragment fragment;

    PlayOrderResultListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderCallBack(int RET_CODE, String STR_ORDER_TYPE, String strExpiredTime, String definition) {
        // Calling toString on the constant on the left keeps a null STR_ORDER_TYPE from throwing;
        // it just fails the match.
        if (OrderDialogFragment.OrderType.Play.toString().equals(STR_ORDER_TYPE)) {
            if (RET_CODE == 0) {
                this.fragment.updateDefinitionAuth(definition, strExpiredTime);
                this.fragment.onOrderSucceeded();
                if (this.fragment.needsReplay()) {
                    this.fragment.replay();
                }
            } else if (-1 == RET_CODE) {
            } else {
                if (-2 == RET_CODE) {
                    this.fragment.start(new SubscriptionFragment());
                } else {
                    AlertManager.getInstance().show(R.string.pay_fail);
                }
            }
        }
    }
}
