/*
 * Handles the SDK's channel-detail response for MainActivityNew. On return code "0" it parses the
 * message as JSON and turns each element of its "data" array into a ChannelDetail with Gson. It
 * appends those details to the activity's channelDetails and then starts playback with that whole
 * list.
 */
package com.talletia.iptvclient.android;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final MainActivityNew activity;

    ChannelDetailListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errorMessage, String message) {
        Logger.debug("MainActivityNew", "returncode= " + returnCode + "  errmsg " + errorMessage + "  msg " + message);
        // Any return code other than "0" is only logged above, and no alert or playback follows.
        if("0".equals(returnCode)) {
            try {
                JSONObject json = new JSONObject(message);
                JSONArray data = json.getJSONArray("data");

                for(int i = 0; i < data.length(); ++i) {
                    String item = data.getString(i);
                    Gson gson = new Gson();
                    ChannelDetail detail = (ChannelDetail)gson.fromJson(item, ChannelDetail.class);
                    // Details are appended to the existing list and nothing here clears it, so
                    // entries from earlier responses stay in it.
                    this.activity.channelDetails.add(detail);
                }

                this.activity.startPlayTv(this.activity.channelDetails);
            } catch (Exception e) {
                AlertManager.getInstance().showAlert(R.string.reminder_live_play_fail);
                Logger.warn("MainActivityNew", e.getMessage());
            }
        }

    }
}
