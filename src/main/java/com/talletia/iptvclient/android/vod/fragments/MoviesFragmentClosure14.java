/*
 * Rebuilds the fragment's bookmark row from the user bookmark list reply. The list is cleared and
 * the adapter notified up front. Then, on return code 0, each entry of the data array is read by
 * VoD.analysisPublicJson into a map and wrapped as a VoD. Afterwards mRlBookmark is hidden when
 * the list is empty, or shown with an adapter refresh otherwise. The same visibility rule runs
 * after a parse error and after any non-zero code other than session expiry.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MoviesFragmentClosure14 implements SDKBookMarkMgr.OnUserBookMarkListReturnListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure14(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserBookMarkListReturn(String returnCode, String errormsg, String data) {
        int i = 0;
        // Notifying right after clearing keeps the adapter from still showing rows that are no
        // longer in listBookMarkVideo while the reply is parsed.
        this.fragment.listBookMarkVideo.clear();
        this.fragment.mAdapterHListBookMarks.notifyDataSetChanged();
        if ("0".equals(returnCode)) {
            Logger.log("MoviesFragment", "del bookmark success. DATA:" + data);
            try {
                JSONArray dataList = new JSONObject(data).getJSONArray("data");
                if (!(dataList == null || dataList.length() == 0)) {
                    while (i < dataList.length()) {
                        JSONObject jsonObject = (JSONObject) dataList.get(i);
                        // A new map is built for each entry, so each VoD is constructed from its
                        // own map.
                        HashMap<String, Object> mapDraw = new HashMap<>();
                        VoD.analysisPublicJson(jsonObject, mapDraw);
                        this.fragment.listBookMarkVideo.add(new VoD(mapDraw));
                        i++;
                    }
                }
                if (this.fragment.listBookMarkVideo == null || this.fragment.listBookMarkVideo.size() == 0) {
                    this.fragment.mRlBookmark.setVisibility(View.GONE);
                } else {
                    this.fragment.mRlBookmark.setVisibility(View.VISIBLE);
                    this.fragment.mAdapterHListBookMarks.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse error, entries added before the failure stay in the list, so the row
                // can show a partial set.
                if (this.fragment.listBookMarkVideo == null || this.fragment.listBookMarkVideo.size() == 0) {
                    this.fragment.mRlBookmark.setVisibility(View.GONE);
                } else {
                    this.fragment.mRlBookmark.setVisibility(View.VISIBLE);
                    this.fragment.mAdapterHListBookMarks.notifyDataSetChanged();
                }
            }
        } else if ("70119901".equals(returnCode)) {
            // On session expiry only the event is posted, and mRlBookmark keeps its current
            // visibility even though the list is now empty.
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else if (this.fragment.listBookMarkVideo == null || this.fragment.listBookMarkVideo.size() == 0) {
            this.fragment.mRlBookmark.setVisibility(View.GONE);
        } else {
            this.fragment.mRlBookmark.setVisibility(View.VISIBLE);
            this.fragment.mAdapterHListBookMarks.notifyDataSetChanged();
        }
    }
}
