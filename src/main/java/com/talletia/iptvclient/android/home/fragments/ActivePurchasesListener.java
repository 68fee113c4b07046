/*
 * Handles the reply to a recent-orders request by rebuilding the fragment's storeColumns as one
 * column of ContentBean entries, then adding the "ACTIVE PURCHASES" row and moving on to the next
 * dynamic column. It works on HomeFragment state directly: it clears storeColumns, bumps
 * statusCode for the waiting dialog, resets refreshRequested and advances dynamicColumnIndex.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.LogEx;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.ContentBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class ActivePurchasesListener implements SDKSubscribeMgr4CELLC.OnUserRecentOrderListReturnListener {
    final HomeFragment fragment;

    ActivePurchasesListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserRecentOrderListReturn(String returncode, String errormsg, String data) {
        LogEx.d(fragment.tag, "mSDKSubscribeMgr4CELLC returncode=" + returncode + ";errormsg" + errormsg + ";data=" + data);
        // Cleared before the return code is checked, so a failed or session-expired reply leaves
        // storeColumns empty.
        fragment.storeColumns.clear();
        // statusCode is incremented before it is passed on, so each finished request hands
        // dismissWaitingDialog the next count.
        fragment.statusCode ++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        if ("0".equals(returncode)) {
            try {
                JSONObject bean = new JSONObject(data);
                // getJSONArray throws if "data" is absent or not an array, which sends control to
                // the catch block with no column added.
                JSONArray arrayList = bean.getJSONArray("data");

                // One column collects every order, and it is added only after the loop completes
                // and only if the array is non-empty.
                HomeFragment.StoreColumn storeColumn = fragment.new StoreColumn();
                if (arrayList != null && arrayList.length() != 0) {

                    for (int i = 0; i < arrayList.length(); i++) {
                        JSONObject vodInfo = (JSONObject) arrayList.get(i);
                        if (vodInfo != null) {
                            // org.json getString throws when a key is missing, so any item lacking
                            // one of these five keys ends the loop in the catch block and the
                            // column is never added; empty values only skip their setter.
                            ContentBean content = new ContentBean();
                            //contentcode
                            if (!TextUtils.isEmpty(vodInfo.getString("contentcode")))
                                content.setContentCode(vodInfo.getString("contentcode"));
                            //posterfilelist
                            if (!TextUtils.isEmpty(vodInfo.getString("posterfilelist")))
                                content.setPosterFileList(vodInfo.getString("posterfilelist"));
                            //contentname
                            if (!TextUtils.isEmpty(vodInfo.getString("contentname")))
                                content.setContentName(vodInfo.getString("contentname"));
                            //programcode
                            if (!TextUtils.isEmpty(vodInfo.getString("programcode")))
                                content.setProgramCode(vodInfo.getString("programcode"));
                            //contenttype
                            if (!TextUtils.isEmpty(vodInfo.getString("contenttype")))
                                content.setContentType(vodInfo.getString("contenttype"));
                            storeColumn.vodList.add(content);
                        }
                    }

                    fragment.storeColumns.add(storeColumn);
                }
                fragment.addRecommendRow("ACTIVE PURCHASES");
                fragment.refreshLayout.n();
                fragment.refreshRequested = false;

            } catch (Exception e) {
                e.printStackTrace();
                fragment.addRecommendRow("ACTIVE PURCHASES");
                fragment.refreshLayout.n();
                fragment.refreshRequested = false;
            }
        } else if ("70119901".equals(returncode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // Runs for every return code, including failure and session expiry, so one bad reply does
        // not stop the chain of dynamic column loads.
        fragment.dynamicColumnIndex++;
        fragment.loadDynamicColumn(fragment.dynamicColumnIndex);
    }
}
