/*
 * Handles taps on a SearchLiveFragment's channel list and asks the host activity to show TV
 * details for the tapped channel. A tap is ignored while the fragment reports operations as
 * limited, or when the position is past the end of its channel list. Otherwise it passes the
 * entry's getEpg value as the code and its getPassword value as the name.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.androidsdk.log.Logger;

class SearchLiveChannelItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchLiveFragment fragment;

    SearchLiveChannelItemClickListener(SearchLiveFragment fragment)
    {
        this.fragment = fragment;
    }

     @Override
     public void onItemClick(AdapterView<?> parent, View v, int position, long id)
     {
        if (fragment.isOperateLimited())
        {
            return;
        }

        if (position < fragment.channels.size())
        {
            String channelCode = "";
            channelCode = fragment.channels.get(position).getEpg();
            Logger.debug("SearchLiveFragment", "channelCode=" + channelCode);
            String channelName = "";
            channelName = fragment.channels.get(position).getPassword();
            Logger.debug("SearchLiveFragment", "channelName=" + channelName);
            // With no activity attached, the tap is only logged and nothing opens.
            if (fragment.activity != null)
            {
                fragment.activity.showTvDetail(channelCode, channelName);
            }
        }
    }

}
