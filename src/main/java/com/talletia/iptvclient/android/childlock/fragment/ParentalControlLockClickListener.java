/*
 * Guards the lock action. When the channel adapter's getItemConunt is zero or less, an alert asks
 * the user to select a channel. Otherwise, the password check dialog opens with the action "lock".
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class ParentalControlLockClickListener implements View.OnClickListener {
    final ParentalControlFragment f;

    ParentalControlLockClickListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // If the activity, the channel fragment or the adapter is null, the condition is false and
        // the dialog opens anyway.
        if (f.activity != null
                && f.tvChannelsFragment != null
                && f.tvChannelsFragment.getChannelAdapter() != null
                && f.tvChannelsFragment.getChannelAdapter().getItemConunt() <= 0) {

            AlertManager.getInstance()
                    .showMessage(
                            f.getString(R.string.please_select_a_channel));

        } else {
            f.showPasswordCheckDialog("lock", "");
        }
    }
}
