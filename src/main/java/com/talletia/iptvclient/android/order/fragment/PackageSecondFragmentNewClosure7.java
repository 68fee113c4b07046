/*
 * Turns the channel list answer for the package's channel column into Channel objects in the
 * fragment's btvChannels list, then has the fragment build its content views. It runs after the
 * VOD list handler has counted every column answer.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class PackageSecondFragmentNewClosure7 implements SDKChannelMgr.OnChannelListReturnListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure7(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelListReturn(String returnCode, String messg, String data) {
        Logger.debug("PackageSecondFragment", "Package channel:  onDataReturn,s2= " + data);
        // The list is cleared before the return code is checked, so a failed or expired answer
        // leaves it empty rather than holding older channels.
        this.fragment.btvChannels.clear();
        if ("0".equals(returnCode)) {
            try {
                JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                // Each array element is taken back out as a JSON string and parsed by Gson. A
                // failure stops the loop and keeps the channels parsed so far.
                for (int m = 0; m < jsonArray.length(); m++) {
                    Gson g = new Gson();
                    Channel channel1 = g.fromJson(jsonArray.getString(m), Channel.class);
                    this.fragment.btvChannels.add(channel1);
                }
            } catch (Exception ex) {
                Logger.debug("PackageSecondFragment", "query request channel:" + ex.getMessage());
            }
        } else if ("70119901".equals(returnCode)) {
            // Return code 70119901 posts a session-expired event on the default EventBus for its
            // subscribers to handle.
            EventBus.getDefault().post(new SessionExpiredEvent());
        }

        // This call runs on every outcome, so the content views are built even when no channels
        // were loaded.
        this.fragment.initListVideoContent();
    }
}
