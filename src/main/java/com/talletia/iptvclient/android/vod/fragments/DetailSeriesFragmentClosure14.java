/*
 * Receives the recommended VOD list for the series page. When the return code is "0" it parses the
 * result into a JSONObject and hands it to the fragment's showRecommendVideos. Any other code is
 * logged and ignored.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;

import org.json.JSONObject;

/**
 * 获取相关推荐节目监听
 */
class DetailSeriesFragmentClosure14 implements SDKVodMgr.OnVodListReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure14(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodListReturn(String errorCode, String errorMsg, String resultJson) {
        // On any failure code the recommendation area is left as it was, and no user message is
        // shown.
        if (!TextUtils.equals("0", errorCode)) {
            Logger.warn("DetailSeriesFragment", "get recomment vod failed ,errcode is " + errorCode);
            return;
        }
        try {
            JSONObject jsn = new JSONObject(resultJson);
            Logger.debug("DetailSeriesFragment", "get recommend videos json:" + jsn.toString());
            fragment.showRecommendVideos(jsn);
        } catch (Exception e) {
            Logger.debug("DetailSeriesFragment", "get recomment vod json parse err! exception = " + e.getMessage());
        }
    }
}
