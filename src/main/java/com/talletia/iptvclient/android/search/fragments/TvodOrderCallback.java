/*
 * Acts on the order dialog's result for a prevue: 0 updates authorization with the prevue's
 * definition and the returned play URL and then starts playback, -1 does nothing, -2 opens the
 * subscription screen, and any other code shows a payment-failure message.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class TvodOrderCallback implements OrderDialogFragment.OrderCallback {
    final SearchTvodFragment fragment;
    final PrevueDetail detail;

    TvodOrderCallback(SearchTvodFragment fragment, PrevueDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onOrderCallBack(int resultCode, String error, String playUrl, String guid) {
        if (resultCode == 0) {
            // updateAuth runs before startPlayback, so the definition and play URL are handed over
            // before playback begins.
            fragment.updateAuth(detail.getDefinition(), playUrl);
            fragment.startPlayback();
        } else if (-1 == resultCode) {
            return;
        } else if (-2 == resultCode) {
            fragment.start(new SubscriptionFragment());
        } else {
            AlertManager.getInstance().showMessage(R.string.pay_fail);
        }
    }
}
