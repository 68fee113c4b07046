/*
 * Handles the column info reply. On returncode 0 it passes the body's columncode and iconposter
 * arrays to the fragment's columnSort, then notifies the optional first-column listener.
 * Returncode 70119901 posts SessionExpiredEvent instead, and any exception is only logged.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MoviesFragmentClosure2 implements SDKColumnMgr.OnColumnInfoReturnListener {
    final MoviesFragment.OnFirstColumnListener listener;
    final MoviesFragment fragment;

    MoviesFragmentClosure2(MoviesFragment fragment, MoviesFragment.OnFirstColumnListener onFirstColumnListener) {
        this.fragment = fragment;
        this.listener = onFirstColumnListener;
    }

    @Override
    public void onColumnInfoReturn(String returnCode, String errorMsg, String data) {
        try {
            Logger.log("MoviesFragment", "returncode is " + returnCode + "   errormsg is " + errorMsg + ",data is " + data);
            JSONObject object = new JSONObject(data);
            // The code is read from the JSON body rather than the returnCode argument, unlike the
            // bookmark, column list and content list callbacks.
            if ("0".equals(object.optString("returncode"))) {
                JSONArray iconposters = object.optJSONArray("iconposter");
                // iconposter is optional, because optJSONArray may give null, but columncode is
                // required. A missing columncode throws, so columnSort and the listener are both
                // skipped.
                JSONArray secondColumns = object.getJSONArray("columncode");
                this.fragment.columnSort(secondColumns, iconposters);
                // The listener runs only after columnSort, so it sees the sorted columns.
                if (this.listener != null) {
                    this.listener.firstColumnReturn();
                }
            } else if ("70119901".equals(object.optString("returncode"))) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
        } catch (Exception e) {
            Logger.log("MoviesFragment", "query columnInfo" + e.getMessage());
        }
    }
}
