/*
 * Handles the channel-list reply for the purchase screen: on a success code it parses the JSON
 * body, records the total count, appends each channel and its code to the fragment's two parallel
 * lists and refreshes the TV adapter. Both the success and failure paths end by calling loadFinish
 * and dismissing the waiting dialog, so the loading state clears even when parsing throws or the
 * call fails.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

class MyPurchaseFragmentClosure10 implements SDKChannelMgr.OnChannelListReturnListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure10(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onChannelListReturn(String returnCode, String errorMsg, String strMsgData) {
        Logger.i("MyPurchaseFragment", "getChannelList = " + strMsgData);
        if ("0".equals(returnCode)) {
            try {
                JSONObject resultData = new JSONObject(strMsgData);
                // An inner returncode other than "0" is only logged; parsing continues, so any
                // data in the body is still shown.
                if (!"0".equals(resultData.getString("returncode"))) {
                    Logger.e("MyPurchaseFragment", resultData.getString("errormsg"));
                }
                if (resultData.has("totalcount")) {
                    // A non-numeric totalcount throws here and falls into the catch, so the
                    // channels in that reply are not added.
                    this.fragment.miTotalCount = Integer.valueOf(resultData.optString("totalcount"));
                    Logger.i("MyPurchaseFragment", "getChannelList miTotalCount = " + this.fragment.miTotalCount);
                }
                JSONArray jsonArray = resultData.getJSONArray("data");
                int i = 0;
                while (i < jsonArray.length()) {
                    Channel channel = new Gson().fromJson(jsonArray.getString(i), Channel.class);
                    // Code and channel are appended in the same step, so index i in
                    // malstChannelCode matches index i in malstChannel, which the channel tap
                    // callback relies on.
                    this.fragment.malstChannelCode.add(channel.getChannelcode());
                    this.fragment.malstChannel.add(channel);
                    i++;
                }
                this.fragment.mAdapterPurchaseTv.notifyDataSetChanged();
            } catch (Exception e) {
                Logger.i("MyPurchaseFragment", "query channel:" + e.getMessage());
            }
            this.fragment.loadFinish();
            this.fragment.dismissWaitingDialog();
            return;
        }
        Logger.e("MyPurchaseFragment", "get channel list failed");
        if (this.fragment.mAdapterPurchaseTv != null) {
            this.fragment.mAdapterPurchaseTv.notifyDataSetChanged();
        }
        this.fragment.loadFinish();
        this.fragment.dismissWaitingDialog();
    }
}
