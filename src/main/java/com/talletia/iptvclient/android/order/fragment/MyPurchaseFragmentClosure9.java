/*
 * Handles the detail reply for one channel identified by the code passed at construction: when the
 * data array is non-empty, the first entry is parsed as a Channel and appended with that code to
 * the fragment's parallel channel lists, then the TV adapter is refreshed. A non-zero code uploads
 * an error log instead.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

class MyPurchaseFragmentClosure9 implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final MyPurchaseFragment fragment;
    final String mstrOnechannelChannelcode;

    MyPurchaseFragmentClosure9(MyPurchaseFragment myPurchaseFragment, String str) {
        this.fragment = myPurchaseFragment;
        this.mstrOnechannelChannelcode = str;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errorMsg, String strMsgData) {
        Logger.i("MyPurchaseFragment", "returncode= " + returnCode + " errmsg " + errorMsg + " msg " + strMsgData);
        if ("0".equals(returnCode)) {
            try {
                JSONArray jsonArray = new JSONObject(strMsgData).getJSONArray("data");
                if (jsonArray.length() > 0) {
                    Channel channel = new Gson().fromJson(jsonArray.getString(0), Channel.class);
                    this.fragment.malstChannel.add(channel);
                    // The stored code, not a value from the reply, is appended, keeping
                    // malstChannelCode aligned with malstChannel by index.
                    this.fragment.malstChannelCode.add(this.mstrOnechannelChannelcode);
                    this.fragment.mAdapterPurchaseTv.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Logger.e("MyPurchaseFragment", e.getMessage());
            }
        } else {
            ErrorLogManager.getInstance().uploadErrorLog(returnCode, errorMsg + strMsgData, new MyPurchaseFragmentClosure9LogCallback(this));
        }
        // These run after success, failure and a caught exception alike, so the loading state
        // clears in each case.
        this.fragment.loadFinish();
        this.fragment.dismissWaitingDialog();
    }
}
