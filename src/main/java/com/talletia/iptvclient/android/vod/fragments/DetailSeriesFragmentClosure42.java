package com.talletia.iptvclient.android.vod.fragments;

import com.google.android.gms.analytics.HitBuilders;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class DetailSeriesFragmentClosure42 implements OrderDialogFragment.OrderCallback {
    final DetailSeriesFragment this$0;

    DetailSeriesFragmentClosure42(DetailSeriesFragment this$0) {
        this.this$0=this$0;
    }

    public void onOrderCallBack(int orderResult, String orderProductType, String orderProductCode, String orderedUntil) {
        if (orderResult == 0) {
            if (OrderDialogFragment.OrderType.Play.toString().equals(orderProductType)) {
                this.this$0.updateAuthInfo(orderedUntil, orderProductCode);
            }
            this.this$0.toDownlaodTask();
        } else if (-1 == orderResult) {
        } else {
            if (-2 == orderResult) {
                this.this$0.start(new SubscriptionFragment());
                return;
            }
            Logger.warn("DetailSeriesFragment", "order failed");
            AlertManager.getInstance().showMessage(R.string.pay_fail);
            if (this.this$0.mTracker != null) {
                this.this$0.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Series_OrderFailed").build());
            }
            if (this.this$0.logger != null) {
                this.this$0.logger.logEvent("Getblack_Series_OrderFailed");
            }
        }
    }
}
