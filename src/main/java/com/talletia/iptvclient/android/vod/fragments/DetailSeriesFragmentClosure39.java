/*
 * Handles a series child list by collecting each episode's program code and season into the
 * fragment's two parallel lists. It then picks the index of the requested season and initializes
 * both the detail view and the episode list view with that index. A non-"0" resultCode only logs
 * resultMsg.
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

class DetailSeriesFragmentClosure39 implements SDKVodMgr.OnSeriesChildListReturnListener {
    /**
     * The season to select, fixed at construction and compared against each collected season.
     */
    final String seriesseason;
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure39(DetailSeriesFragment fragment, String str) {
        this.fragment=fragment;
        this.seriesseason = str;
    }

    public void onSeriesChildListReturn(String resultCode, String resultMsg, String strData) {
        // resultCode is checked here. The "returncode" inside the JSON is checked separately
        // below, and both must be "0" for the lists to be filled.
        if (TextUtils.equals("0", resultCode)) {
            try {
                JSONObject jsObject = new JSONObject(strData);
                // A returncode other than "0" changes nothing. Only 70119901 posts a
                // SessionExpiredEvent.
                if (jsObject == null || !TextUtils.equals("0", jsObject.optString("returncode"))) {
                    if (jsObject != null && TextUtils.equals("70119901", jsObject.optString("returncode"))) {
                        EventBus.getDefault().post(new SessionExpiredEvent());
                    }
                } else {
                    JSONArray jsArray = jsObject.optJSONArray("data");
                    if (jsArray != null && jsArray.length() > 0) {
                        // An entry whose EpisodeInfo is null adds to neither list, so mListCodes
                        // and mListSeasons grow together and stay index-aligned. The lists are
                        // appended to here and never cleared.
                        for (int i = 0; i < jsArray.length(); i++) {
                            EpisodeInfo episodeInfo = EpisodeInfo.fromJson(jsArray.optJSONObject(i));
                            if (episodeInfo != null) {
                                String strCode = episodeInfo.programCode;
                                String strSeason = episodeInfo.season;
                                this.fragment.mListCodes.add(strCode);
                                this.fragment.mListSeasons.add(strSeason);
                            }
                        }
                        // The loop does not break, so the last match wins. For seasons
                        // ["1","2","2"] and seriesseason "2", mState ends at 2. With no match,
                        // mState keeps its earlier value.
                        for (int i2 = 0; i2 < this.fragment.mListSeasons.size(); i2++) {
                            if (TextUtils.equals(this.seriesseason, (CharSequence) this.fragment.mListSeasons.get(i2))) {
                                this.fragment.mState = i2;
                            }
                        }
                        // Both views receive mState as the first and third argument, along with
                        // the whole season list and isPlaying. This runs only when "data" had at
                        // least one element.
                        this.fragment.mvewDetailInfo.initSeasonView(this.fragment.mState, this.fragment.mListSeasons, this.fragment.mState, this.fragment
                                .isPlaying);
                        this.fragment.mEpisodeListView.initSeasonView(this.fragment.mState, this.fragment.mListSeasons, this.fragment.mState, this.fragment
                                .isPlaying);
                    }
                }
            } catch (JSONException e) {
                // A parse failure prints the trace. The lists may be partly filled, and neither
                // view is initialized.
                e.printStackTrace();
            }
        } else {
            Logger.info("DetailSeriesFragment", "errormsg==" + resultMsg);
        }
    }
}
