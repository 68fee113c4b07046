/*
 * Handles the result of an order dialog raised from playback, keyed on the integer result. A 0
 * records the order, refreshes the definition's authorisation and posts an OrderResultEvent for
 * the program. A -1 falls back to the previous definition and -2 opens the subscription page. Any
 * other value falls back as well, may resume playback and shows a payment-failure alert.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.android.player.helper.OrderResultEvent;

import org.greenrobot.eventbus.EventBus;

class PlayOrderCallback implements OrderDialogFragment.OrderCallback {
    final VOPlayControlFragment fragment;
    final String playId;
    final boolean retryAllowed;

    PlayOrderCallback(VOPlayControlFragment fragment, String playId, boolean retryAllowed) {
        this.fragment = fragment;
        this.playId = playId;
        this.retryAllowed = retryAllowed;
    }

    @Override
    public void onOrderCallBack(int reusult, String orderType, String strExpiredTime, String definition) {
        Logger.debug("VOPlayControlFragment", "reusult is " + reusult + "  orderType is " + orderType + "  strExpiredTime is " + strExpiredTime + "  definition is " + definition);
        // Example: a result of 0 with a definition and expiry string updates that definition's
        // rights through the fragment, then posts an event carrying playId so EventBus subscribers
        // receive the program code.
        if (reusult == 0) {
            this.fragment.orderState = 0;
            this.fragment.updateDefinitionAuth(definition, strExpiredTime);
            this.fragment.onOrderSucceeded();
            Logger.debug("VOPlayControlFragment", "onOrderCallBack:::" + this.playId);
            OrderResultEvent playEvent = new OrderResultEvent();
            playEvent.setProgramCode(this.playId);
            EventBus.getDefault().post(playEvent);
        } else if (-1 == reusult) {
            // Restoring lastDefinition before switching returns playback to the definition that
            // was active before the order was attempted.
            this.fragment.currentDefinition = this.fragment.lastDefinition;
            this.fragment.switchDefinition(this.fragment.currentDefinition);
        } else if (-2 == reusult) {
            this.fragment.start(new SubscriptionFragment());
        } else {
            this.fragment.currentDefinition = this.fragment.lastDefinition;
            this.fragment.switchDefinition(this.fragment.currentDefinition);
            Logger.warn("VOPlayControlFragment", "order failed");
            // Playback resumes only when retry is not allowed, the user had not paused it and a
            // player exists; otherwise it is left as it was.
            if (!this.retryAllowed && !this.fragment.pausedByUser && this.fragment.player != null) {
                this.fragment.resumePlay();
            }
            AlertManager.getInstance().show(R.string.pay_fail);
        }
    }
}
