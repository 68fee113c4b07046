/*
 * Confirm callback for a programme reminder. When the user accepts, it marks the tapped row's play
 * icon as a set reminder and broadcasts an add request carrying the channel code and the chosen
 * Prevue. Cancel and the other callbacks do nothing.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.content.Intent;
import android.view.ViewGroup;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogUtil;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;
import com.talletia.iptvclient.android.common.function.service.TvReminderManager;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

class TvLiveFragmentClosure2 implements ExtendedConfirmDialog.ExtendedConfirmCallback {
    final TvLiveFragment fragment;
    final Prevue item;

    TvLiveFragmentClosure2(TvLiveFragment tvLiveFragment, Prevue prevue) {
        this.fragment = tvLiveFragment;
        this.item = prevue;
    }

    @Override
    public void onConfirmOK() {
        Intent intent = new Intent("com.tv.remindReceive");
        // mivewPlay holds the icon of the row the user tapped, when one was captured; without it
        // only the broadcast is sent.
        if (this.fragment.mivewPlay != null) {
            LogUtil.debug("TvLiveFragment", "img is not null");
            this.fragment.mivewPlay.setImageResource(R.drawable.reminder_press);
            // 0 is View.VISIBLE, so the reminder icon is shown even if the row had hidden it.
            this.fragment.mivewPlay.setVisibility(0);
        }
        intent.putExtra(TvReminderManager.operationTypeKey, TvReminderManager.ACTION_ADD);
        intent.putExtra("channel", this.fragment.mChannelDetail.getChannelcode());
        intent.putExtra("tv_reminder", this.item);
        this.fragment.mContext.sendBroadcast(intent);
    }

    @Override
    public void onConfirmOKForTvAlertWatch(String postionType) {
    }

    @Override
    public void onConfirmCancel() {
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
