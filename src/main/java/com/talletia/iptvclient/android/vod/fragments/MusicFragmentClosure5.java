/*
 * Handles the list of dynamic music columns. It collects each column's code and display name,
 * joins the codes into mstrColumns, and asks the fragment for those columns' first content through
 * getFirstContentList. When the call fails or yields no codes, it builds the recommendation view
 * directly and clears isLoadingData; otherwise that step is left to the content-list response.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MusicFragmentClosure5 implements SDKColumnMgr.OnColumnListReturnListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure5(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onColumnListReturn(String returncode, String errormsg, String data) {
        Logger.debug("MusicFragment", data);
        // Both lists are emptied first so that codes and names from an earlier load do not linger.
        this.musicFragment.listDynamicColumnCode.clear();
        this.musicFragment.listDynamicColumnName.clear();
        if ("0".equals(returncode)) {
            try {
                JSONArray childdata = new JSONObject(data).getJSONArray("data");
                if (!(childdata == null || childdata.length() == 0)) {
                    for (int i = 0; i < childdata.length(); i++) {
                        JSONObject ob = (JSONObject) childdata.get(i);
                        // A code and a name are each added only when present, so the two lists
                        // line up by index only when every entry has both keys.
                        if (ob.has("columncode")) {
                            this.musicFragment.listDynamicColumnCode.add(ob.getString("columncode"));
                        }
                        if (ob.has("columnname")) {
                            // Underscores become spaces for display; for example, "Hip_Hop" is
                            // shown as "Hip Hop".
                            this.musicFragment.listDynamicColumnName.add(ob.getString("columnname").replace('_', ' '));
                        }
                    }
                    if (this.musicFragment.listDynamicColumnCode.size() != 0) {
                        // join all column codes with '|' for a single content request
                        this.musicFragment.mstrColumns = (String) this.musicFragment.listDynamicColumnCode.get(0);
                        // For the codes [A, B, C], this loop builds "A|B|C".
                        for (int k = 1; k < this.musicFragment.listDynamicColumnCode.size(); k++) {
                            MusicFragment musicFragment = this.musicFragment;
                            musicFragment.mstrColumns += "|" + ((String) this.musicFragment.listDynamicColumnCode.get(k));
                        }
                        this.musicFragment.getFirstContentList(this.musicFragment.mstrColumns, "20");
                    }
                }
                // This check runs after the parsing block, so an empty or missing data array also
                // falls back to the recommendation view.
                if (this.musicFragment.listDynamicColumnCode.size() == 0) {
                    this.musicFragment.initRecommandVideo();
                    this.musicFragment.refreshLayout.n();
                    this.musicFragment.isLoadingData = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("MusicFragment", e.getLocalizedMessage());
                // On a parse failure the recommendation view is not rebuilt; only the refresh
                // layout's n method is called, and loading is marked as finished.
                this.musicFragment.refreshLayout.n();
                this.musicFragment.isLoadingData = false;
            }
        } else if ("70119901".equals(returncode)) {
            // For this code only the session-expired event is posted, and isLoadingData keeps its
            // current value.
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            this.musicFragment.initRecommandVideo();
            this.musicFragment.refreshLayout.n();
            this.musicFragment.isLoadingData = false;
        }
    }
}
