/*
 * Handles the channel-detail-with-URL reply: it rebuilds the fragment's channel detail list from
 * the JSON data array and, when the first entry's auth return code is "0", "5" or "98", hands that
 * entry to startPlay. Any other auth code shows a not-available message and a parse error shows a
 * play-failed message. The reply code "70119901" posts a SessionExpiredEvent on the default
 * EventBus, and every other failure code is uploaded as an error log.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MyPurchaseFragmentClosure12 implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure12(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errorMsg, String strMsgData) {
        Logger.i("MyPurchaseFragment", "returncode= " + returnCode + " errmsg " + errorMsg + " msg " + strMsgData);
        // The list is cleared before parsing, so each reply replaces the details from an earlier
        // request instead of extending them.
        if (this.fragment.malstChannelDetail.size() > 0) {
            this.fragment.malstChannelDetail.clear();
        }
        if ("0".equals(returnCode)) {
            try {
                JSONArray jsonArray = new JSONObject(strMsgData).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ChannelDetail channelDetail = new Gson().fromJson(jsonArray.getString(i), ChannelDetail.class);
                    this.fragment.malstChannelDetail.add(channelDetail);
                }
                if (this.fragment.malstChannelDetail != null && this.fragment.malstChannelDetail.size() > 0) {
                    ChannelDetail firstDetail = (ChannelDetail) this.fragment.malstChannelDetail.get(0);
                    if (firstDetail != null) {
                        String succeed = firstDetail.getAuth_returncode();
                        // Only the first detail is checked and played; later entries stay in the
                        // list unused here. Example: an auth code of "0" reaches startPlay, while
                        // "3" shows the message and returns.
                        if (!"0".equals(succeed) && !"5".equals(succeed) && !"98".equals(succeed)) {
                            AlertManager.getInstance().showMessage(R.string.program_not_available);
                            return;
                        }
                    }
                    this.fragment.startPlay((ChannelDetail) this.fragment.malstChannelDetail.get(0));
                }
            } catch (Exception e) {
                AlertManager.getInstance().showMessage(R.string.reminder_live_play_fail);
                Logger.e("MyPurchaseFragment", e.getMessage());
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            ErrorLogManager.getInstance().uploadErrorLog(returnCode, errorMsg + strMsgData, new MyPurchaseFragmentClosure12LogCallback(this));
        }
    }
}
