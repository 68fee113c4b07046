/*
 * Leaves channel edit mode. It clears editing, shows the normal layout, hides the edit, confirm
 * and lock layouts, and resets the channel adapter's edit flag, item count and channel states
 * before redrawing.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

class ParentalControlCancelEditClickListener implements View.OnClickListener{
    final ParentalControlFragment f;

    ParentalControlCancelEditClickListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        f.editing = false;
        f.normalLayout.setVisibility(View.VISIBLE);
        f.editLayout.setVisibility(View.INVISIBLE);
        f.confirmLayout.setVisibility(View.INVISIBLE);
        // The lock bar uses GONE rather than INVISIBLE, so it also gives up its layout space.
        f.lockLayout.setVisibility(View.GONE);
        f.tvChannelsFragment.getChannelAdapter().setIsEdit(false);
        f.tvChannelsFragment.getChannelAdapter().ClealItemCount();
        f.tvChannelsFragment.resetChannelStates();
        f.tvChannelsFragment.getChannelAdapter().ClealItemCount();
        f.tvChannelsFragment.getChannelAdapter().notifyDataSetChanged();
    }
}
