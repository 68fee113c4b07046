/*
 * Receives the SDK's channel-detail reply and rebuilds the fragment's shared channelDetails list
 * from the JSON "data" array, one ChannelDetail per element. It then asks the fragment to refresh
 * its definition choices and react to the loaded details.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道列表结果回调
 * onChannelDetailWithUrlReturn
 */
class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final VOPlayControlFragment fragment;

    ChannelDetailListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String errorcode, String errmsg, String jsonStr) {
        Logger.debug("VOPlayControlFragment", "returncode= " + errorcode + "  errmsg " + errmsg + "  msg " + jsonStr);
        // The list is created on first use and emptied on every later reply before the error code
        // is checked, so a failed reply leaves it empty rather than holding earlier entries.
        if (this.fragment.channelDetails == null) {
            this.fragment.channelDetails = new ArrayList<>();
        } else {
            this.fragment.channelDetails.clear();
        }
        if ("0".equals(errorcode)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Gson gson = new Gson();
                    ChannelDetail atemp = gson.fromJson(jsonArray.getString(i), ChannelDetail.class);
                    this.fragment.channelDetails.add(atemp);
                }
                // These two follow-up calls run only after every element parsed; an exception on
                // any element skips them and is only logged, leaving the elements added so far in
                // the list.
                this.fragment.updateDefinitionList();
                this.fragment.onChannelDetailsLoaded();
            } catch (Exception e) {
                Logger.error("VOPlayControlFragment", e.getMessage());
            }
        }
    }
}
