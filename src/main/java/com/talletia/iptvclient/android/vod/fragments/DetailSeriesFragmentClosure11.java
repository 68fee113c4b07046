/*
 * Reacts to the outcome of the order dialog for this series. The integer result chooses the
 * branch. On success and on failure, an event is sent to the analytics tracker and the event
 * logger when they exist, and mbIsNeedOrder is updated so later play requests know whether to
 * order again.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.google.android.gms.analytics.HitBuilders;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

/**
 * 订购回调
 */
class DetailSeriesFragmentClosure11 implements OrderDialogFragment.OrderCallback{
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure11(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderCallBack(int result, String strOrderType, String strOrderReqCode, String strOrderRespCode) {
        // The result codes handled are 0 for success, -1 for a cancel, -2 to open
        // SubscriptionFragment, and any other value for failure.
        if (result == 0) {
            if (fragment.mTracker != null) {
                fragment.mTracker.send(new HitBuilders.EventBuilder()
                        .setAction("Getblack")
                        .setCategory("Series_OrderSuccess")
                        .build());
            }
            if (fragment.logger!=null){
                fragment.logger.logEvent("Getblack_Series_OrderSuccess");
            }
            // The flag is cleared before refreshBottomView so the redrawn bottom view sees the
            // item as ordered.
            fragment.mbIsNeedOrder = false;
            Logger.debug("DetailSeriesFragment", "order success");
            fragment.refreshBottomView();
            Logger.debug("DetailSeriesFragment", "strOrderType:::::" + strOrderType);
            // Only a play-type order updates the stored authorization from the response and
            // request codes. Other order types just refresh the view.
            if (OrderDialogFragment.OrderType.Play.toString().equals(strOrderType)) {
                // 订购成功后，更新本地播放参数
                fragment.updateAuthInfo(strOrderRespCode,strOrderReqCode);
            }
        } else if (-1 == result) {
            // 用户取消订购
            fragment.mbIsNeedOrder = true;
        } else if (-2 == result) {
            // 欠费用户去缴费
            fragment.start(new SubscriptionFragment());
        } else {
            Logger.warn("DetailSeriesFragment", "order failed");
            // A failed order sets the flag again, so the next play attempt goes back through
            // ordering.
            fragment.mbIsNeedOrder = true;
            AlertManager.getInstance().showToast(
                    R.string.pay_fail);
            if (fragment.mTracker != null) {
                fragment.mTracker.send(new HitBuilders.EventBuilder()
                        .setAction("Getblack")
                        .setCategory("Series_OrderFailed")
                        .build());
            }
            if (fragment.logger!=null){
                fragment.logger.logEvent("Getblack_Series_OrderFailed");
            }
        }

    }
}
