/*
 * Parses the VOD filter reply into the fragment's listChildColumnName and listChildColumnCode,
 * then has the fragment build the genres view. Names come from the comma-separated genrename field
 * and codes from subcolumncode. The k-th name and the k-th code therefore come from the k-th
 * entries of those two strings.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class MoviesFragmentClosure13 implements SDKVodMgr.OnVodFilterReturnListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure13(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodFilterReturn(String returnCode, String errorMsg, String data) {
        // Both lists are emptied first. A failed or non-zero reply therefore leaves them empty
        // rather than holding the previous genres.
        this.fragment.listChildColumnName.clear();
        this.fragment.listChildColumnCode.clear();
        try {
            int i;
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject == null || !"0".equals(jsonObject.getString("returncode"))) {
                // Return code 70119901 posts SessionExpiredEvent. Any other non-zero code just
                // leaves the lists empty.
                if ("70119901".equals(jsonObject.getString("returncode"))) {
                    EventBus.getDefault().post(new SessionExpiredEvent());
                }
            } else {
                // getString throws if a key is absent, which jumps to the catch block. Both fields
                // are read before anything is added, so the lists are still empty at that point.
                String genreName = !TextUtils.isEmpty(jsonObject.getString("genrename")) ? jsonObject.getString("genrename") : "";
                String subColumnCode = !TextUtils.isEmpty(jsonObject.getString("subcolumncode")) ? jsonObject.getString("subcolumncode") : "";
                String[] Name;
                if (!TextUtils.isEmpty(genreName)) {
                    // For example, "Action,Drama" yields two names, while "Action," yields one,
                    // because split drops trailing empty strings.
                    Name = genreName.split(",");
                    if (Name != null && Name.length > 0) {
                        for (i = 0; i < Name.length; i++) {
                            this.fragment.listChildColumnName.add(Name[i]);
                        }
                    }
                }
                if (!TextUtils.isEmpty(subColumnCode)) {
                    Name = subColumnCode.split(",");
                    if (Name != null && Name.length > 0) {
                        for (i = 0; i < Name.length; i++) {
                            this.fragment.listChildColumnCode.add(Name[i]);
                        }
                    }
                }
            }
            // The catch block also calls initGenresView, so the view is rebuilt whether or not
            // parsing succeeds.
            this.fragment.initGenresView();
        } catch (Exception e) {
            this.fragment.initGenresView();
            e.printStackTrace();
        }
    }
}
