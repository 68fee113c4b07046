/*
 * Rebuilds the midnight channel list from an SDK channel query and passes the result on to its
 * fragment. It clears the fragment's shared display and code lists, parses each JSON entry into a
 * Channel with an "HH:mm - HH:mm" duration, and builds a new adapter. It then reports the first
 * channel, starts the prevue query for all codes and tells the parent MidnightTVFragment whether
 * loading worked. The fragment's fields are written directly, so this callback and the fragment
 * share that state.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.midnight.adapter.MidnightChannelAdapter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a back reference to the fragment and writes its package-private fields directly instead of
 * going through methods.
 */
class ChannelListCallback implements SDKChannelMgr.OnChannelListReturnListener{
    final MidnightChannelsFragment fragment;

    ChannelListCallback(MidnightChannelsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChannelListReturn(String resultCode,String message,String data){
        Logger.debug("MidNightChannelsFragmentNew",
                "query request channel:  onDataReturn,s2= " + data);
        // Both lists are emptied before the result code is checked, so a failed query leaves an
        // empty list on screen rather than stale channels.
        if (this.fragment.displayChannels == null)
            this.fragment.displayChannels = new ArrayList();
        else {
            this.fragment.displayChannels.clear();
        }

        this.fragment.channelCodeList.clear();
        // On this failure branch the parent fragment is not told about the result; only the
        // on-screen list is refreshed.
        if (!"0".equals(resultCode)) {
            Logger.warn("MidNightChannelsFragmentNew", "get channel list failed");

            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
        } else
            try {
                JSONObject obj = new JSONObject(data);
                // A non-zero inner returncode is only logged; parsing still goes on, and a missing
                // "data" array throws into the catch below.
                if (!"0".equals(obj.getString("returncode"))) {
                    String errormsg = obj.getString("errormsg");
                    Logger.warn("MidNightChannelsFragmentNew", errormsg);
                }

                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    Channel channel = (Channel) new Gson().fromJson(array.getString(i), Channel.class);
                    // channelCodeList and displayChannels are filled in the same order, so index i
                    // in one matches index i in the other.
                    this.fragment.channelCodeList.add(channel.getChannelcode());

                    Date begindate = DateParser.parse(channel.getBegintime());
                    Date enddate = DateParser.parse(channel.getEndtime());
                    channel.setDuration(DateFormatUtil.format(begindate, "HH:mm") + " - "
                            + DateFormatUtil.format(enddate, "HH:mm"));

                    this.fragment.displayChannels.add(channel);
                }

                // Passes false so the parent only records the first channel code and does not
                // request its details yet.
                if (this.fragment.callback != null && !this.fragment.displayChannels.isEmpty()) {
                    this.fragment.callback.onLoadChannels(((Channel) this.fragment.displayChannels
                            .get(0)).getChannelcode(), false);
                }
                // A new adapter is made on every successful load, which replaces any adapter from
                // an earlier query.
                this.fragment.adapter = new MidnightChannelAdapter(this.fragment.hostActivity,
                        this.fragment.displayChannels,this.fragment);
                this.fragment.channelListView.setAdapter(this.fragment.adapter);

                this.fragment.initQueriedFlags();

                String programCodes = this.fragment.joinChannelCodes();
                this.fragment.queryPrevue(programCodes);
                //二级页面数据加载完成回调
                ((MidnightTVFragment) this.fragment.getParentFragment()).onChannelsLoaded(true);
            } catch (Exception e) {
                Logger.debug("MidNightChannelsFragmentNew", "query request channel:" + e.getMessage());
                // Any parse or lookup failure marks loading as complete, so the load state stops
                // waiting even though nothing was shown.
                this.fragment.isLoadComplete = true;
                //二级页面数据加载完成回调
                ((MidnightTVFragment) this.fragment.getParentFragment()).onChannelsLoaded(false);
                this.fragment.updateLoadState(this.fragment.isLoadComplete);
            }
    }
}
