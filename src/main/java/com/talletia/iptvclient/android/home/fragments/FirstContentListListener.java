/*
 * Handles the reply for one dynamic home column. storeColumns is rebuilt from the data array,
 * where each entry becomes a StoreColumn whose vodList holds VodContent items. A recommend row is
 * then added for the requested column code, pull-to-refresh is finished and refreshRequested is
 * cleared. After any reply, including session expiry, dynamicColumnIndex is advanced and the next
 * column is requested, so the columns load one after another.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class FirstContentListListener implements SDKVodMgr4CELLC.OnFirstContentListReturnListener {
    private final HomeFragment      fragment;
    /**
     * This is the code the request was made for. It is passed to addRecommendRow, separate from
     * the columncode values inside the reply.
     */
    private final String            columnCode;

    FirstContentListListener(HomeFragment fragment, String code) {
        this.fragment = fragment;
        columnCode = code;
    }

    @Override
    public void onFirstContentListReturn(String returnCode, String errorMsg, String msg) {
        Logger.info(fragment.tag, "getFirstContentList returncode=" + returnCode
                                  + ";errormsg" + errorMsg + ";data=" + msg);
        // storeColumns is cleared before the return code is checked, so an error reply leaves it
        // empty.
        fragment.storeColumns.clear();
        fragment.statusCode++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        if ("0".equals(returnCode)) {
            try {
                JSONObject object = new JSONObject(msg);
                JSONArray jsonArray = object.getJSONArray("data");
                if ((jsonArray != null) && (jsonArray.length() != 0)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        if (null != jsonObject) {

                            // StoreColumn is an inner class, so it is created through the fragment
                            // instance.
                            HomeFragment.StoreColumn temp = fragment.new StoreColumn();
                            // getString throws if a key is absent, which sends the whole parse to
                            // the catch. An empty value only leaves the title unset.
                            if (!TextUtils.isEmpty(jsonObject.getString("columncode"))) {
                                temp.title = jsonObject.getString("columncode");
                            }
                            // contentlist must be present. When it is empty the column is still
                            // added, with no items.
                            JSONArray contentArray = jsonObject.getJSONArray("contentlist");
                            if ((contentArray != null) && (contentArray.length() != 0)) {
                                for (int j = 0; j < contentArray.length(); j++) {
                                    JSONObject contentObject = (JSONObject) contentArray.get(j);
                                    VodContent vod = new VodContent();
                                    // Each field is set only when non-empty. A missing key throws
                                    // and stops parsing at this item.
                                    if (!TextUtils.isEmpty(contentObject.getString("contentcode"))) {
                                        vod.setContentCode(contentObject.getString("contentcode"));
                                    }
                                    if (!TextUtils.isEmpty(contentObject.getString("posterfilelist"))) {
                                        vod.setPosterFileList(contentObject.getString("posterfilelist"));
                                    }
                                    if (!TextUtils.isEmpty(contentObject.getString("contentname"))) {
                                        vod.setContentName(contentObject.getString("contentname"));
                                    }
                                    if (!TextUtils.isEmpty(contentObject.getString("programcode"))) {
                                        vod.setProgramCode(contentObject.getString("programcode"));
                                    }
                                    if (!TextUtils.isEmpty(contentObject.getString("contenttype"))) {
                                        vod.setContentType(contentObject.getString("contenttype"));
                                    }
                                    temp.vodList.add(vod);
                                }
                            }
                            // A column is added only after all of its items parsed, so a failure
                            // mid-column drops that column but keeps the earlier ones.
                            fragment.storeColumns.add(temp);
                        }
                    }
                }
                fragment.addRecommendRow(columnCode);
                fragment.refreshLayout.finishRefresh();
                fragment.refreshRequested = false;
            } catch (Exception e1) {
                e1.printStackTrace();
                fragment.addRecommendRow(columnCode);
                fragment.refreshLayout.finishRefresh();
                fragment.refreshRequested = false;
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            fragment.addRecommendRow(columnCode);
            fragment.refreshLayout.finishRefresh();
            fragment.refreshRequested = false;
        }
        // This runs on every path and chains the load of the next column.
        fragment.dynamicColumnIndex++;
        fragment.loadDynamicColumn(fragment.dynamicColumnIndex);
    }
}
