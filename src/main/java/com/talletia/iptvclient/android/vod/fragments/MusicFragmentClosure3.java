/*
 * Receives the column-info response for the music packages and builds packageImage, one poster
 * string for each entry of packageCode, from the iconposter and columncode arrays in the JSON.
 * Whatever the outcome, it then calls initTabViews so that the tabs are built either way.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MusicFragmentClosure3 implements SDKColumnMgr.OnColumnInfoReturnListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure3(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onColumnInfoReturn(String returncode, String errormsg, String data) {
        Logger.debug("MusicFragment", "returncode is " + returncode + "  errormsg is " + errormsg + " msg is " + data);
        if ("0".equals(returncode)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                JSONArray imgArray = jsonObj.getJSONArray("iconposter");
                JSONArray columnActArray = jsonObj.getJSONArray("columncode");
                // packageImage is sized to match packageCode, so a code with no matching column
                // keeps a null entry; for example, codes [A, B] against the columns [B] give
                // [null, poster of B].
                this.musicFragment.packageImage = new String[this.musicFragment.packageCode.length];
                // match each package code to the poster of the column with the same code
                for (int i = 0; i < this.musicFragment.packageCode.length; i++) {
                    // The scan stops at the first column whose code matches, so a later column
                    // with the same code is ignored.
                    for (int j = 0; j < imgArray.length(); j++) {
                        if (columnActArray.getString(j).equals(this.musicFragment.packageCode[i])) {
                            this.musicFragment.packageImage[i] = imgArray.getString(j);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any JSON failure is only logged, so packageImage may keep its earlier value or
                // be only partly filled, and the tabs are still built below.
                Logger.debug("MusicFragment", "errormsg is " + errormsg);
            }
        } else if ("70119901".equals(returncode)) {
            // For this return code a session-expired event is posted, but the tab views are still
            // initialised afterwards.
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        this.musicFragment.initTabViews();
    }
}
