/*
 * Handles taps on search-result records in a SearchLiveFragment. After the fragment's
 * operate-limit check and a bounds check on searchResults, it takes the record's channel code and
 * picks a display name. The channel name is preferred, and the content name is the fallback.
 * Unless the IsShowRecordSwitch config value is "1", it builds a TV detail fragment for that code
 * and name and posts it as a FragmentSwitchEvent on the default EventBus.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.androidsdk.common.config.ConfigManager;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.tv.fragment.DetilTvNewFragment;

import org.greenrobot.eventbus.EventBus;

class SearchLiveRecordItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchLiveFragment fragment;

    SearchLiveRecordItemClickListener(SearchLiveFragment fragment)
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
        if (position < fragment.searchResults.size())
        {
            String channelCode = "";
            channelCode = fragment.searchResults.get(position).getChannelCode();
            Logger.debug("SearchLiveFragment", "channelCode=" + channelCode);
            String channelName = "";
            // The equals call is made on the literal, so a null channel name cannot throw here.
            // Both an empty name and a null name fall through to the content name.
            if (!"".equals(fragment.searchResults.get(position).getChannelName())
                && null != fragment.searchResults.get(position).getChannelName())
            {
                channelName = fragment.searchResults.get(position).getChannelName();
                Logger.debug("SearchLiveFragment", "channelName=" + channelName);
            }
            else
            {
                channelName = fragment.searchResults.get(position).getContentName();
                Logger.debug("SearchLiveFragment", "channelName=" + channelName);
            }
            // When the switch is exactly "1", the tap is only logged and no detail opens.
            if (!"1".equals(ConfigManager.getValue("IsShowRecordSwitch")))
            {
                DetilTvNewFragment detilTvFragment = DetilTvNewFragment.getDetilTvFragment(channelCode,
                    channelName);
                FragmentSwitchEvent fse = new FragmentSwitchEvent();
                fse.setFragment(detilTvFragment);
                EventBus.getDefault().post(fse);
            }
        }
    }

}
