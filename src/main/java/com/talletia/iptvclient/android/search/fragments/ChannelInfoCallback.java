/*
 * Handles the reply to a single-channel query. When the server reports a returncode of "0" and a
 * channel code is present, it takes the first prevue name, begin time and end time, and writes the
 * name and a formatted time range into the given ServerSettings bean. It then asks the fragment's
 * adapter to redraw. Failures and malformed JSON are only logged, and the bean is left unchanged.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.core.request.DataRequest;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.settings.ServerSettings;

import java.util.HashMap;

import org.json.JSONObject;

class ChannelInfoCallback implements DataRequest.DataCallback {
    final SearchLiveFragment fragment;
    /**
     * Bean that onDataReturn fills in; the adapter refresh afterwards is what makes the new values
     * visible if this bean is among the listed items.
     */
    final ServerSettings channelInfo;

    ChannelInfoCallback(SearchLiveFragment searchLiveFragment, ServerSettings serverSettings) {
        this.fragment = searchLiveFragment;
        this.channelInfo = serverSettings;
    }

    @Override
    public void onFailReturn(int code, String message) {
        Logger.debug("SearchLiveFragment", "querySingleChannelInfo onFailReturn:errcode=" + code + ",arg2=" + message);
    }

    @Override
    public void onDataReturn(String data) {
        Logger.info("SearchLiveFragment", "querySingleChannelInfo resData= " + data);
        // Empty or null responses are skipped without any log, so the bean keeps whatever it held.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Only a returncode of "0" counts as success; any other value or a missing key
                // falls through silently.
                if (jsonObject.has("returncode") && jsonObject.getString("returncode").equals("0")) {
                    // The fragment's channelGroups map is replaced with an empty one on every
                    // successful reply, even when no channel code follows.
                    this.fragment.channelGroups = new HashMap<>();
                    // Each field arrives as a JSON array and only its first element is used,
                    // through the fragment's optStringAt; an empty channel code stops the update.
                    String channelCode = this.fragment.optStringAt(jsonObject.optJSONArray("channelcode"), 0);
                    if (!TextUtils.isEmpty(channelCode)) {
                        String prevueName = this.fragment.optStringAt(jsonObject.optJSONArray("prevuename"), 0);
                        String beginTime = this.fragment.optStringAt(jsonObject.optJSONArray("begintime"), 0);
                        String endTime = this.fragment.optStringAt(jsonObject.optJSONArray("endtime"), 0);
                        String formatTimeRange = this.fragment.formatTimeRange(beginTime, endTime);
                        // The prevue name goes into the ipAddress field and the formatted range
                        // into userId, so readers of this bean must look there for them.
                        this.channelInfo.setIpAddress(prevueName);
                        this.channelInfo.setUserId(formatTimeRange);
                        Logger.debug("SearchLiveFragment", "querySingleChannelInfo bean channelcode=" + this.channelInfo.getEpg() + ",ifobarchannelName=" + channelCode + ",name=" + this.channelInfo.getPassword());
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any parse error is printed and dropped, and the adapter is then not notified.
                e.printStackTrace();
            }
        }
    }
}
