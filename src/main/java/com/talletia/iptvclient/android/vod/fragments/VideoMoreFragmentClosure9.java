/*
 * Handles the reply to a program search for a VideoMoreFragment. On return code "0" it reads
 * parallel JSON arrays into VoD entries, appends them to the fragment's video list and refreshes
 * the grid adapter. Return code "70119901" posts a SessionExpiredEvent on the default EventBus.
 * Except when the total count is zero, every path ends by calling n and o on the refresh layout,
 * clearing the loading flag and dismissing the waiting dialog.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class VideoMoreFragmentClosure9 implements SDKSearchMgr.OnSearchProgramListReturnListener {
    final VideoMoreFragment fragment;

    VideoMoreFragmentClosure9(final VideoMoreFragment videoMoreFragment) {
        fragment = videoMoreFragment;
    }

    @Override
    public void onSearchProgramListReturn(String returnCode, String errorCode, String data) {
        Logger.log("VideoMoreFragment", "returncode is " + returnCode + "   errorsg is " + errorCode + "   data is " + data);

        if ("0".equals(returnCode)) {
            try {
                JSONObject jsoOject = new JSONObject(data);
                if (jsoOject != null && jsoOject.has("totalcount")) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric value, which
                    // the catch below logs; if the key is absent, the fragment's previous total is
                    // kept.
                    fragment.mintTotalCount = Integer.valueOf(jsoOject.optString("totalcount"));
                }
                // A zero total returns early, so the refresh-layout calls and the loading-flag
                // reset at the end are skipped on this path.
                if (fragment.mintTotalCount == 0) {
                    fragment.loadFinish();
                    fragment.dismissWaitingDialog();
                    return;
                }
                JSONArray programcodelist = jsoOject.getJSONArray("programcode");
                JSONArray posterfilelist = jsoOject.getJSONArray("postfilelist");
                JSONArray programnamelist = jsoOject.getJSONArray("contentname");
                JSONArray subtypelist = jsoOject.getJSONArray("subtype");
                JSONArray contentcodelist = jsoOject.getJSONArray("contentcode");
                // Arrays are read by a shared index bounded by programcode's length; a shorter
                // array throws JSONException there, leaving earlier entries added but the adapter
                // unnotified.
                for (int i = 0; i < programcodelist.length(); i++) {
                    VoD vodInfo = new VoD();
                    vodInfo.setContentCode(contentcodelist.getString(i));
                    vodInfo.setPosterfileList(posterfilelist.getString(i));
                    vodInfo.setContentType(subtypelist.getString(i));
                    vodInfo.setProgramCode(programcodelist.getString(i));
                    vodInfo.setProgramName(programnamelist.getString(i));
                    fragment.malstVideo.add(vodInfo);

                }
                fragment.mAdapterGridViewVideo.notifyDataSetChanged();
                fragment.loadFinish();
            } catch (Exception e) {
                Logger.log("VideoMoreFragment", e.getMessage());
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // Reached after success, a caught exception, the session-expiry code, or any other return
        // code.
        fragment.mRefreshLayout.n();
        fragment.mRefreshLayout.o();
        fragment.mbIsLoadingData = false;
        fragment.dismissWaitingDialog();
    }
}
