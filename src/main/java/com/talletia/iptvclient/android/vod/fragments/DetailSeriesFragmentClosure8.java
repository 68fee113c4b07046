/*
 * Handles the result of a multi-definition play URL request for a series detail screen, either
 * reporting the error or refilling the fragment's list of play URLs. On success it parses the
 * "data" array, records the new-play flag on the fragment and calls getDownloadedList; on failure
 * it dismisses the waiting dialog.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.vod.MultiplePlayUrl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailSeriesFragmentClosure8 implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener {
    final DetailSeriesFragment fragment;
    /**
     * Copied onto the fragment only after a successful parse.
     */
    final boolean isNewPlay;

    DetailSeriesFragmentClosure8(DetailSeriesFragment DetailSeriesFragment, boolean z) {
        fragment = DetailSeriesFragment;
        isNewPlay = z;
    }

    /**
     * 多码流返回
     */
    @Override
    public void onMultiDefinitionUrlReturn(String param1, String param2, String param3) {
        Logger.info("DetailSeriesFragment", param3);
        // Any code other than "0", including a null code, takes the failure path.
        if (!TextUtils.equals("0", param1)) {
            Logger.d("DetailSeriesFragment", "errorcode is " + param1 + "  errormsg is " + param2);
            ErrorLogManager.getInstance().uploadErrorLog(param1, param2 + param3,
                    new MultiDefinitionLogCallback(this));
            fragment.dismissWaitingDialog();
            // Only this one error code also posts a session-expired event.
            if ("70119901".equals(param1)) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
        } else {
            // An existing list is cleared and reused rather than replaced, so other holders of the
            // reference see the new entries.
            if (fragment.malstMultiplePlayUrls == null) {
                fragment.malstMultiplePlayUrls = new ArrayList<>();
            } else {
                fragment.malstMultiplePlayUrls.clear();
            }
            try {
                Gson gson = new Gson();
                JSONArray jSONArray = new JSONObject(param3).getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);

                    fragment.malstMultiplePlayUrls.add(gson
                            .fromJson(string, MultiplePlayUrl.class));
                }
                // Set before getDownloadedList runs.
                fragment.mbIsNewPlay = isNewPlay;
                fragment.getDownloadedList();
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
                fragment.dismissWaitingDialog();
            }
        }
    }
}
