/*
 * Handles the reply to a channel-detail-with-URL request. On returncode "0" it converts each
 * element of the data array into a ChannelDetail with Gson, adds them to the fragment's
 * mChannelDetails, and starts playback of that list with startPlayTV. 70119901 posts a
 * SessionExpiredEvent, and any other code uploads an error log.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.ErrorLogUploader;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class PackageFragmentClosure13 implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final PackageFragment fragment;

    PackageFragmentClosure13(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returncode, String errmsg, String msg) {
        Logger.debug("PackageFragment", "returncode= " + returncode + "  errmsg " + errmsg + "  msg " + msg);
        if ("0".equals(returncode)) {
            try {
                JSONObject response = new JSONObject(msg);
                // getJSONArray throws when data is missing; that, like a Gson or playback failure,
                // lands in the catch below, which shows the live-play failure message.
                JSONArray jsonData = response.getJSONArray("data");

                for (int i = 0; i < jsonData.length(); ++i) {
                    String jsonObject = jsonData.getString(i);
                    ChannelDetail channelDetail = new Gson().fromJson(jsonObject, ChannelDetail.class);
                    // Details are appended without clearing mChannelDetails here, so startPlayTV
                    // receives whatever the list already held plus the new entries.
                    this.fragment.mChannelDetails.add(channelDetail);
                }

                this.fragment.startPlayTV(this.fragment.mChannelDetails);
            } catch (Exception ex) {
                AlertManager.getInstance().showMessage(R.string.reminder_live_play_fail);
                Logger.error("PackageFragment", ex.getMessage());
            }
        } else if ("70119901".equals(returncode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            // The uploaded message joins errmsg and msg, and the callback only logs the upload
            // result.
            ErrorLogManager.getInstance().uploadErrorLog(returncode, errmsg + msg, new ErrorLogUploader.LogUploadCallback() {
                @Override
                public void onErrorLogUploadReturn(String result, String detail) {
                    Logger.debug("PackageFragment", "upload  ChannelDetailWithURl error log result: argo =  " + result + "arg1 = " + detail);
                }
            });
        }

    }
}
