/*
 * Click handler bound to a whole channel row. The click must pass the adapter's throttle, and both
 * the adapter's channel list and the bound channel must exist. It then prepares navigation and
 * asks the fragment to play the channel by its code.
 */
package com.talletia.iptvclient.android.midnight.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.midnight.fragments.MidnightChannelsFragment;

class ChannelPlayClickListener implements View.OnClickListener{
    final MidnightChannelAdapter adapter;
    final Channel channel;

    ChannelPlayClickListener(final MidnightChannelAdapter midnightChannelAdapter, final Channel chl) {
        this.adapter = midnightChannelAdapter;
        this.channel = chl;
    }

    @Override
    public void onClick(final View v) {
        if (!adapter.isClickTooFrequent() && adapter.channels != null && this.channel != null) {
            ((MidnightChannelsFragment)adapter.fragment).prepareNavigation();
            ((MidnightChannelsFragment)adapter.fragment).playChannel(channel.getChannelcode());
        }
    }
}
