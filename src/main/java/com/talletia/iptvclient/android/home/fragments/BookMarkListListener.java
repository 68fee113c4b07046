/*
 * Handles the bookmark-list reply for the home fragment. Each reply counts toward closing the
 * waiting dialog. On success the continue-watching list is rebuilt from the JSON data array, and
 * return code 70119901 posts a session-expired event instead. Every reply then advances the
 * dynamic-column loader to the next index. All state is held on the shared HomeFragment, which the
 * listener changes directly.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class BookMarkListListener implements SDKBookMarkMgr.OnUserBookMarkListReturnListener {
    BookMarkListListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onUserBookMarkListReturn(String returnCode, String errorMsg, String msg) {
        // statusCode goes up for every return code, success or not, and the running count is
        // handed to dismissWaitingDialog.
        fragment.statusCode++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        Logger.info(fragment.tag, "returncode is " + returnCode + " errmsg is " + errorMsg
                       + "   msg is " + msg);
        // Both lists are cleared before the return code is checked, so an error reply leaves
        // continue watching empty rather than showing the previous items.
        fragment.storeColumns.clear();
        fragment.continueWatchingList.clear();
        if ("0".equals(returnCode)) {
            Logger.info(fragment.tag, "del bookmark success. DATA:" + msg);
            try {
                JSONObject object = new JSONObject(msg);
                JSONArray jsonArray = object.getJSONArray("data");
                // An empty array skips the loop but still adds the row below. A missing data key
                // throws into the catch, and addRecommendRow is then skipped.
                if ((jsonArray != null) && (jsonArray.length() != 0)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        HashMap<String, Object> info = new HashMap<String, Object>();
                        // analysisPublicJson fills the map from each entry, and the VoD is built
                        // from that map.
                        VoD.analysisPublicJson(jsonObject, info);
                        VoD vod = new VoD(info);
                        fragment.continueWatchingList.add(vod);
                    }
                }
                fragment.addRecommendRow("CONTINUE WATCHING");
            } catch (Exception e) {
                Logger.debug(fragment.tag, e.getMessage());
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        if (fragment.continueWatchingAdapter != null) {
            fragment.continueWatchingAdapter.notifyDataSetChanged();
        }
        // This runs on every path, including session expiry, so the next column request is always
        // chained.
        fragment.dynamicColumnIndex++;
        fragment.loadDynamicColumn(fragment.dynamicColumnIndex);
    }
}
