/*
 * Handles the result of an order started for a series download. Result 0 updates the auth info
 * when the product type equals the Play order type, and in every success case starts the download
 * task. Result -1 does nothing. Result -2 opens SubscriptionFragment. Any other value is a
 * failure: it logs, shows the payment-failed message and sends analytics events when a tracker or
 * logger exists.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.google.android.gms.analytics.HitBuilders;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class DetailSeriesFragmentClosure42 implements OrderDialogFragment.OrderCallback {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure42(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    public void onOrderCallBack(int orderResult, String orderProductType, String orderProductCode, String orderedUntil) {
        if (orderResult == 0) {
            if (OrderDialogFragment.OrderType.Play.toString().equals(orderProductType)) {
                // Only a Play-type order updates the auth info with the ordered-until value and
                // product code. Other types skip straight to the download.
                this.fragment.updateAuthInfo(orderedUntil, orderProductCode);
            }
            this.fragment.toDownlaodTask();
        } else if (-1 == orderResult) {
        } else {
            // -2 returns before the failure message and analytics, so it is not counted as a
            // failed order.
            if (-2 == orderResult) {
                this.fragment.start(new SubscriptionFragment());
                return;
            }
            Logger.warn("DetailSeriesFragment", "order failed");
            AlertManager.getInstance().showMessage(R.string.pay_fail);
            if (this.fragment.mTracker != null) {
                this.fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Series_OrderFailed").build());
            }
            if (this.fragment.logger != null) {
                this.fragment.logger.logEvent("Getblack_Series_OrderFailed");
            }
        }
    }
}
