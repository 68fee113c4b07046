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
    final String val$seriesseason;
    final DetailSeriesFragment this$0;

    DetailSeriesFragmentClosure39(DetailSeriesFragment this$0, String str) {
        this.this$0=this$0;
        this.val$seriesseason = str;
    }

    public void onSeriesChildListReturn(String resultCode, String resultMsg, String strData) {
        if (TextUtils.equals("0", resultCode)) {
            try {
                JSONObject jsObject = new JSONObject(strData);
                if (jsObject == null || !TextUtils.equals("0", jsObject.optString("returncode"))) {
                    if (jsObject != null && TextUtils.equals("70119901", jsObject.optString("returncode"))) {
                        EventBus.getDefault().post(new SessionExpiredEvent());
                    }
                } else {
                    JSONArray jsArray = jsObject.optJSONArray("data");
                    if (jsArray != null && jsArray.length() > 0) {
                        for (int i = 0; i < jsArray.length(); i++) {
                            EpisodeInfo episodeInfo = EpisodeInfo.fromJson(jsArray.optJSONObject(i));
                            if (episodeInfo != null) {
                                String strCode = episodeInfo.programCode;
                                String strSeason = episodeInfo.season;
                                this.this$0.mListCodes.add(strCode);
                                this.this$0.mListSeasons.add(strSeason);
                            }
                        }
                        for (int i2 = 0; i2 < this.this$0.mListSeasons.size(); i2++) {
                            if (TextUtils.equals(this.val$seriesseason, (CharSequence) this.this$0.mListSeasons.get(i2))) {
                                this.this$0.mState = i2;
                            }
                        }
                        this.this$0.mvewDetailInfo.initSeasonView(this.this$0.mState, this.this$0.mListSeasons, this.this$0.mState, this.this$0
                                .isPlaying);
                        this.this$0.mEpisodeListView.initSeasonView(this.this$0.mState, this.this$0.mListSeasons, this.this$0.mState, this.this$0
                                .isPlaying);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.info("DetailSeriesFragment", "errormsg==" + resultMsg);
        }
    }
}
