/*
 * Handles a VOD list page returned by the SDK for VideoMoreFragment. On success it reads the total
 * count, turns each element of the data array into a VoD appended to the fragment's list,
 * refreshes the grid adapter and calls loadFinish. Return code 70119901 posts a session-expired
 * event instead. Whatever the outcome, it then calls the refresh layout's n and o, clears
 * mbIsLoadingData and hides the waiting dialog.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class VideoMoreFragmentClosure6 implements SDKVodMgr.OnVodListReturnListener {
    final VideoMoreFragment fragment;

    VideoMoreFragmentClosure6(final VideoMoreFragment videoMoreFragment) {
        fragment = videoMoreFragment;
    }

    @Override
    public void onVodListReturn(String returnCode, String errorCode, String data) {
        Logger.log("VideoMoreFragment", "getVodListData returncode=" + returnCode + ";errormsg" + errorCode + ";data=" + data);
        if ("0".equals(returnCode)) {
            try {
                JSONObject JSONObject = new JSONObject(data);
                if (JSONObject != null && JSONObject.has("totalcount")) {
                    // Integer.valueOf throws NumberFormatException on an empty or non-numeric
                    // totalcount. The catch swallows it, so the items and loadFinish are skipped
                    // for this page.
                    fragment.mintTotalCount = Integer.valueOf(JSONObject.optString("totalcount"));
                }
                // getJSONArray throws if data is absent or not an array, and the page is then
                // dropped by the catch.
                JSONArray array = JSONObject.getJSONArray("data");
                if (array != null && array.length() != 0) {
                    JSONObject obj;
                    for (int i = 0; i < array.length(); i++) {
                        obj = (JSONObject) array.get(i);
                        if (null != obj) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // Each item's fields are copied into a map by VoD.analysisPublicJson,
                            // and the VoD is then built from that map.
                            VoD.analysisPublicJson(obj, map);
                            VoD item = new VoD(map);
                            fragment.malstVideo.add(item);
                        }
                    }
                    // The adapter is notified only when the array held at least one element. An
                    // empty page leaves the grid as it was but still reaches loadFinish.
                    fragment.mAdapterGridViewVideo.notifyDataSetChanged();
                }
                fragment.loadFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // These steps run after every branch, including other failure codes and a swallowed parse
        // error.
        fragment.mRefreshLayout.n();
        fragment.mRefreshLayout.o();
        fragment.mbIsLoadingData = false;
        fragment.dismissWaitingDialog();
    }
}
