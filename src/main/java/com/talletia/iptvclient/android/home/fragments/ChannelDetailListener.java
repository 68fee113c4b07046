/*
 * Receives channel details for the home fragment. Each entry of the data array is parsed into a
 * ChannelDetail with Gson and appended to the fragment's channelDetails, and then the fragment's
 * channel task is started. Each reply counts toward the waiting dialog, and the progress indicator
 * is hidden at the end whatever the return code.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    private final HomeFragment      fragment;

    ChannelDetailListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errorMsg, String msg) {
        Logger.info(fragment.tag, "returncode= " + returnCode + "  errmsg " + errorMsg + "  msg "
                                  + msg);
        fragment.statusCode++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        if ("0".equals(returnCode)) {
            try {
                JSONObject jobj = new JSONObject(msg);
                JSONArray array = jobj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    String str = array.getString(i);
                    Gson gson = new Gson();
                    ChannelDetail channelDetail = gson.fromJson(str, ChannelDetail.class);
                    // Entries are appended, and the list is not cleared here, so details from
                    // earlier replies stay in it.
                    fragment.channelDetails.add(channelDetail);
                }
                fragment.runChannelTask();
            } catch (Exception e) {
                fragment.dismissProgress();
                Logger.error(fragment.tag, e.getMessage());
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // This runs for every return code, so progress is hidden even after an error or session
        // expiry.
        fragment.dismissProgress();
    }
}
