/*
 * Handles the reply to a trending VOD list request by appending ContentBean entries to the
 * fragment's trendingList, adding the "TRENDING" row, resetting refreshRequested and moving on to
 * the next dynamic column. It bumps the shared statusCode for the waiting dialog and advances
 * dynamicColumnIndex whatever the return code.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.talletia.androidsdk.log.LogEx;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.ContentBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class TrendingListListener implements SDKVodMgr.OnVodListReturnListener {
    final HomeFragment fragment;

    TrendingListListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodListReturn(String returnCode, String errormsg, String data) {
        LogEx.d(fragment.tag, "returncode=" + returnCode + ";errormsg" + errormsg + ";data=" + data);
        // trendingList itself is not cleared here, so new entries are appended after any it
        // already holds.
        fragment.storeColumns.clear();
        fragment.statusCode++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        if ("0".equals(returnCode)) {
            try {
                JSONObject bean = new JSONObject(data);
                // getJSONArray throws when "data" is missing, so that reply goes through the catch
                // block, which still adds the row and resets refreshRequested.
                JSONArray arrayList = bean.getJSONArray("data");

                if (arrayList != null && arrayList.length() != 0) {

                    for (int i = 0; i < arrayList.length(); i++) {
                        JSONObject vodInfo = (JSONObject) arrayList.get(i);
                        // Fields are read only when their key exists, so a missing key leaves that
                        // setter uncalled instead of throwing; name and type are read from
                        // programname and programtype.
                        ContentBean content = new ContentBean();

                        //contentcode
                        if (vodInfo.has("contentcode"))
                            content.setContentCode(vodInfo.getString("contentcode"));
                        //posterfilelist
                        if (vodInfo.has("posterfilelist"))
                            content.setPosterFileList(vodInfo.getString("posterfilelist"));
                        //contentname
                        if (vodInfo.has("programname"))
                            content.setContentName(vodInfo.getString("programname"));
                        //programcode
                        if (vodInfo.has("programcode"))
                            content.setProgramCode(vodInfo.getString("programcode"));
                        //contenttype
                        if (vodInfo.has("programtype"))
                            content.setContentType(vodInfo.getString("programtype"));
                        fragment.trendingList.add(content);
                    }

                }
                fragment.addRecommendRow("TRENDING");
                fragment.refreshLayout.n();
                fragment.refreshRequested = false;

            } catch (Exception e) {
                e.printStackTrace();
                fragment.addRecommendRow("TRENDING");
                fragment.refreshLayout.n();
                fragment.refreshRequested = false;
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // Reached on every return code, so the chain of dynamic column loads continues after
        // errors and session expiry.
        fragment.dynamicColumnIndex++;
        fragment.loadDynamicColumn(fragment.dynamicColumnIndex);
    }
}
