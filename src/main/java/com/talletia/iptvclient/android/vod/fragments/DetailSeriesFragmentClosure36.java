/*
 * Receives a series child list, takes its first episode as the fragment's current episode and asks
 * the fragment for that episode's download definitions. The JSON in strData alone decides what
 * happens. Parse errors are printed and otherwise ignored.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailSeriesFragmentClosure36 implements SDKVodMgr.OnSeriesChildListReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure36(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * resultCode and resultMsg are only unused parameters here. Success or failure is read from
     * the "returncode" field inside strData.
     */
    public void onSeriesChildListReturn(String resultCode, String resultMsg,
                                        String strData) {
        Logger.info("DetailSeriesFragment", "getBookMark return :" + strData);
        // Null or empty data ends the call after a warning, so the fragment keeps whatever current
        // episode it had before.
        if (TextUtils.isEmpty(strData)) {
            Logger.warn("DetailSeriesFragment", "getBookMark return  null");
            return;
        }
        try {
            JSONObject jsObject = new JSONObject(strData);
            JSONArray jsArray;
            EpisodeInfo episodeInfo;
            // Any returncode other than "0" returns without changing the fragment. The value
            // 70119901 also posts a SessionExpiredEvent first.
            if (jsObject == null || !TextUtils.equals("0", jsObject.optString(
                    "returncode"))) {
                if (jsObject != null && TextUtils.equals("70119901", jsObject.optString("returncode"))) {
                    EventBus.getDefault().post(new SessionExpiredEvent());
                    return;
                }
                return;
            } else {
                jsArray = jsObject.optJSONArray("data");
                // Only element 0 of "data" is used. A missing or empty array leaves the fragment
                // unchanged.
                if (jsArray != null && jsArray.length() > 0) {
                    episodeInfo = EpisodeInfo.fromJson(jsArray.optJSONObject
                            (0));
                    if (episodeInfo != null) {
                        // mCurrentEpisode and miCurEpisode are set before getDownloadDefinition is
                        // called. seriesIndex must hold a decimal integer string, for example "3"
                        // stores 3. The catch below covers only JSONException.
                        this.fragment.mCurrentEpisode = episodeInfo;
                        this.fragment.miCurEpisode = Integer.valueOf(episodeInfo.seriesIndex);
                        this.fragment.getDownloadDefinition(episodeInfo);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
