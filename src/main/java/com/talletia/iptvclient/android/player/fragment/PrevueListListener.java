/*
 * Parses the SDK's program-list reply and appends each element of its "data" array to the
 * fragment's prevueList as a Prevue. It then asks the fragment to update its prevue information.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 节目单结果回调
 * onPrevueListReturn
 */
class PrevueListListener implements SDKPrevueMgr.OnPrevueListReturnListener {
    final VOPlayControlFragment fragment;

    PrevueListListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueListReturn(String returncode, String errmsg, String jsp) {
        Logger.debug("VOPlayControlFragment", "returncode= " + returncode + "  errmsg " + errmsg + "  jsp " + jsp);
        // Entries are only appended here and the list is never cleared, so repeated replies
        // accumulate in it.
        if ("0".equals(returncode)) {
            try {
                JSONObject jsonObject = new JSONObject(jsp);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String data = jsonArray.getString(i);
                    new Gson();
                    Prevue atemp = Prevue.jsontoBean(new JSONObject(data));
                    this.fragment.prevueList.add(atemp);
                }
                // Any JSON error stops the loop, skips this update and is only logged; entries
                // already appended stay in the list.
                this.fragment.updatePrevueInfo();
            } catch (Exception e) {
                Logger.error("VOPlayControlFragment", e.getMessage());
            }
        }
    }
}
