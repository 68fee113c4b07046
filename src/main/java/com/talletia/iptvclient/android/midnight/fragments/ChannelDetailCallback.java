/*
 * Handles the reply to a channel detail request for a TV fragment. On a "0" return code it reads
 * the JSON "data" array, turns each element into a ChannelDetail with Gson, appends it to the
 * fragment's channelDetails list, and then refreshes the channel UI with the refresh flag given at
 * construction. The progress dialog is dismissed on every path: success, error code or exception.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailCallback implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final MidnightTVFragment fragment;
    /**
     * Passed unchanged to updateChannelsUi, so the caller decides how the UI is refreshed.
     */
    final boolean refresh;

    ChannelDetailCallback(MidnightTVFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errMsg,
                                             String detailJsonInfo) {
        Logger.debug(fragment.TAG, "returncode= " + returnCode + "  errmsg " +
                errMsg + "  msg " + detailJsonInfo);
        if ("0".equals(returnCode)) {
            try {
                Gson gson;
                JSONObject object = new JSONObject(detailJsonInfo);
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    String channelDetailJson = array.getString(i);
                    gson = new Gson();
                    ChannelDetail channelDetail = gson
                            .fromJson(channelDetailJson,
                                    ChannelDetail.class);
                    // Items are appended, not replaced; if parsing throws part way through, the
                    // items already added stay in the list.
                    fragment.channelDetails.add(channelDetail);
                }

                fragment.dismissProgressDialog();
                fragment.updateChannelsUi(refresh);

            } catch (Exception e) {
                fragment.dismissProgressDialog();
                Logger.error(fragment.TAG, e.getMessage());
            }
        } else {
            fragment.dismissProgressDialog();
        }
    }
}
