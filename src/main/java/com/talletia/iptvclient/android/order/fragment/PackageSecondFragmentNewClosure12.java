/*
 * Receives the result code of the package order dialog and reports it. Code 0 counts as success
 * and is sent as an analytics event to each tracker present. Code -1 is ignored, and -2 opens the
 * subscription screen. Every other code logs a failure event and shows a payment-failed alert. The
 * link, method and time arguments are not read.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class PackageSecondFragmentNewClosure12 implements OrderDialogFragment.OrderCallback {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure12(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderCallBack(int code, String link, String method, String time) {
        if (code == 0) {
            Logger.debug("PackageSecondFragment", "order success");
            // Each analytics sink is null-checked on its own, so the event still reaches whichever
            // of the two exists.
            if (this.fragment.mTracker != null) {
                this.fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Package_OrderSuccess").build());
            }

            if (this.fragment.logger != null) {
                this.fragment.logger.logEvent("Getblack_Package_OrderSuccess");
            }
        } else if (-1 != code) {
            if (-2 == code) {
                // Code -2 navigates instead of reporting a failure, so no failure event or alert
                // is produced for it.
                this.fragment.start(new SubscriptionFragment());
            } else {
                if (this.fragment.mTracker != null) {
                    this.fragment.mTracker.send(new HitBuilders.EventBuilder().setCategory("Package_OrderFailed").setAction("Getblack").build());
                }

                if (this.fragment.logger != null) {
                    this.fragment.logger.logEvent("Getblack_Package_OrderFailed");
                }

                Logger.error("PackageSecondFragment", "order failed");
                AlertManager.getInstance().show(R.string.pay_fail);
            }
        }

    }
}
