/*
 * Handles the column list reply by joining the returned column codes into the fragment's
 * mstrColumns with '|', and appending each column name to listSecondColumnName. If mstrColumns is
 * non-empty afterwards, it requests the first content list for those columns, passing "20" as the
 * third argument. Otherwise it clears the recommendations, redraws them, calls n on refreshLayout
 * and clears isLoadingData without another request.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoviesFragmentClosure6 implements SDKColumnMgr.OnColumnListReturnListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure6(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColumnListReturn(String returnCode, String errorMsg, String data) {
        int i = 0;
        Logger.log("MoviesFragment", "returncode is=" + returnCode + "==msg=" + data);
        if ("0".equals(returnCode)) {
            this.fragment.listDynamicColumnCode.clear();
            this.fragment.listDynamicColumnName.clear();
            try {
                JSONObject object = new JSONObject(data);
                if (TextUtils.equals("0", object.optString("returncode"))) {
                    // totalcount, not the array's length, bounds the loop. For example, totalcount
                    // 3 with codes A, B and C gives mstrColumns "A|B|C".
                    int totalcount = object.optInt("totalcount");
                    JSONArray columns = object.optJSONArray("data");
                    if (totalcount > 0) {
                        while (i < totalcount) {
                            JSONObject column = columns.getJSONObject(i);
                            // column codes are joined with '|' for the content list request
                            if (i == 0) {
                                this.fragment.mstrColumns = column.getString("columncode");
                            } else {
                                this.fragment.mstrColumns += "|" + column.getString("columncode");
                            }
                            Logger.log("MoviesFragment", "mstrColumns is=" + this.fragment.mstrColumns);
                            // Underscores in names become spaces, so "Top_Rated" is stored as "Top
                            // Rated".
                            this.fragment.listSecondColumnName.add(column.getString("columnname").replace('_', ' '));
                            i++;
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON error empties mstrColumns, so the check below takes the empty path even
                // if some codes were already joined.
                this.fragment.mstrColumns = "";
                e.printStackTrace();
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // This check also runs after session expiry or other non-zero codes. In those cases
        // mstrColumns still holds whatever it held before this reply.
        if (TextUtils.isEmpty(this.fragment.mstrColumns)) {
            this.fragment.listsRecommandVideos.clear();
            this.fragment.initRecommandVideo();
            this.fragment.refreshLayout.n();
            this.fragment.isLoadingData = false;
            return;
        }
        // Only reached with a non-empty mstrColumns, so the content request always names at least
        // one column.
        this.fragment.getFirstContentList(null, this.fragment.mstrColumns, "20");
    }
}
