/*
 * Click handler that asks the fragment to reload the current channel's detail with the refresh
 * flag set, and does nothing while no channel code is set.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.view.View;

import com.talletia.androidsdk.common.util.StringUtils;

class ToggleClickListener implements View.OnClickListener {
    final MidnightTVFragment fragment;

    ToggleClickListener(MidnightTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
        if (!StringUtils.isEmpty(fragment.currentChannelCode)) {
            fragment.requestChannelDetail(fragment.currentChannelCode, true);
        }
    }
}
