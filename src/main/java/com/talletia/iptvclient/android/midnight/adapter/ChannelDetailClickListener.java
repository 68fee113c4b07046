/*
 * Click handler bound to a channel row's icon area in the midnight list. If the adapter's shared
 * click throttle lets the click through, it tells the fragment to prepare for navigation and then
 * opens that channel's detail page.
 */
package com.talletia.iptvclient.android.midnight.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.midnight.fragments.MidnightChannelsFragment;

class ChannelDetailClickListener implements View.OnClickListener{
    final Channel channel;
    final MidnightChannelAdapter adapter;

    ChannelDetailClickListener(final MidnightChannelAdapter midnightChannelAdapter, final Channel chl) {
        this.adapter = midnightChannelAdapter;
        this.channel = chl;
    }

    @Override
    public void onClick(final View v) {
        if (!adapter.isClickTooFrequent()) {
            ((MidnightChannelsFragment)adapter.fragment).prepareNavigation();
            ((MidnightChannelsFragment)adapter.fragment).openChannelDetail(channel);
        }
    }
}
