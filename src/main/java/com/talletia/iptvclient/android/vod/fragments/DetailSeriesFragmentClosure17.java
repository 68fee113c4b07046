/*
 * Collects which download definitions are available for the current series. The multi-definition
 * response's "data" array is read entry by entry, and each known definition code is turned into a
 * label added to malstDownloadDefinitions. The first entry that yields a bean fills in the expiry
 * time. mbIsdownloadReady is set at the end on every path, so code that waits for it proceeds even
 * after an error.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.url.MultiDefinitionUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取多清晰度地址的返回,获准下载清晰度
 */
class DetailSeriesFragmentClosure17 implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure17(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMultiDefinitionUrlReturn(String strErrorCode, String strErrorMsg,
                                           String strResposeInfo) {
        Logger.debug("DetailSeriesFragment", "getDownloadDefinition result:" + strResposeInfo);
        if (TextUtils.equals("0", strErrorCode)) {

            JSONObject retobj;
            try {
                retobj = new JSONObject(strResposeInfo);
                JSONArray array = retobj.getJSONArray("data");
                int nLen = array.length();
                JSONObject jsonObj;
                for (int i = 0; i < nLen; i++) {
                    jsonObj = array.getJSONObject(i);
                    MultiDefinitionUrl def = MultiDefinitionUrl.jsonToBean(jsonObj);
                    // Entries that jsonToBean cannot turn into a bean are skipped, and the rest of
                    // the array is still processed.
                    if (def == null) {
                        continue;
                    }
                    // The expiry time is taken only while the fragment's field is still empty. In
                    // practice this means the first usable entry, unless a value was already
                    // stored.
                    if (TextUtils.isEmpty(fragment.mstrExpiredTime)) {
                        fragment.mstrExpiredTime = def.expiredtime;
                    }

                    // The definition code chooses the label: "4" becomes "HD", "1" becomes "SD"
                    // and "2" becomes "SD-H". Any other code adds nothing. The same label can
                    // appear more than once if the response repeats a definition.
                    if ("4".equals(def.definition)) {
                        fragment.malstDownloadDefinitions
                                .add("HD");
                    } else if ("1".equals(def.definition)) {
                        fragment.malstDownloadDefinitions
                                .add("SD");
                    } else if ("2".equals(def.definition)) {
                        fragment.malstDownloadDefinitions
                                .add("SD-H");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("70119901", strErrorCode)) {
            // This error code posts a SessionExpiredEvent on the default EventBus instead of only
            // being logged.
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            Logger.warn("DetailSeriesFragment", "getMultiDefinitionUrl failed, errcode is "
                    + strErrorCode + " ,errmsg is " + strErrorMsg);
        }
        // The flag is set after success, parse failure and server error alike. A response with no
        // usable entries therefore still counts as ready, with an empty label list.
        fragment.mbIsdownloadReady = true;
    }
}
