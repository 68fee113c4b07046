/*
 * Parses a column content reply from SDKVodMgr4CELLC for VideoMoreFragment. Each data element
 * becomes a VoD filled from its content code, program code, poster list, name, type and product
 * type. The grid adapter is then notified and loadFinish is called. Return code 70119901 posts a
 * session-expired event. After any outcome the refresh layout's n and o are called,
 * mbIsLoadingData is cleared and the waiting dialog is dismissed.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class VideoMoreFragmentClosure8 implements SDKVodMgr4CELLC.OnColumnContentReturnListener {
    final VideoMoreFragment fragment;

    VideoMoreFragmentClosure8(final VideoMoreFragment videoMoreFragment) {
        fragment = videoMoreFragment;
    }

    @Override
    public void onColumnContentReturn(String returnCode, String errorCode, String data) {
        Logger.log("VideoMoreFragment", "data=" + data);
        if ("0".equals(returnCode)) {
            try {

                JSONObject jsoOject = new JSONObject(data);
                if (jsoOject != null && jsoOject.has("totalcount")) {
                    // totalcount is optional here, and mintTotalCount keeps its old value when the
                    // key is absent. If the value is present but not numeric, Integer.valueOf
                    // throws and the catch drops the page.
                    fragment.mintTotalCount = Integer.valueOf(jsoOject.optString("totalcount"));
                }
                JSONArray array = jsoOject.getJSONArray("data");
                JSONObject obj;
                if (array != null && array.length() != 0) {
                    Logger.log("VideoMoreFragment", " array.length()=" + array.length());
                    for (int i = 0; i < array.length(); i++) {
                        // The cast throws ClassCastException for a non-object element, and the
                        // catch treats that like a parse error.
                        obj = (JSONObject) array.get(i);
                        if (null != obj) {
                            VoD vodInfo = new VoD();
                            // All six keys must be present in every item because getString throws
                            // on an absent key. The isEmpty checks only skip the setter for empty
                            // values.
                            if (!TextUtils.isEmpty(obj.getString("contentcode"))) {
                                vodInfo.setContentCode(obj.getString("contentcode"));
                            }
                            if (!TextUtils.isEmpty(obj.getString("programcode"))) {
                                vodInfo.setProgramCode(obj.getString("programcode"));
                            }
                            if (!TextUtils.isEmpty(obj.getString("posterfilelist"))) {
                                vodInfo.setPosterfileList(obj.getString("posterfilelist"));
                            }
                            if (!TextUtils.isEmpty(obj.getString("contentname"))) {
                                // The display name comes from contentname, the type from
                                // contenttype, and the product type from contentprodtype.
                                vodInfo.setProgramName(obj.getString("contentname"));
                            }
                            if (!TextUtils.isEmpty(obj.getString("contenttype"))) {
                                vodInfo.setContentType(obj.getString("contenttype"));
                            }

                            if (!TextUtils.isEmpty(obj.getString("contentprodtype"))) {
                                vodInfo.setProductType(obj.getString("contentprodtype"));
                            }
                            vodInfo.setPosterPath("../images/poster/");
                            fragment.malstVideo.add(vodInfo);
                        }
                    }
                    // Notification happens only after the whole array parsed. A throw mid-loop
                    // leaves the items already added in the list without refreshing the grid.
                    fragment.mAdapterGridViewVideo.notifyDataSetChanged();
                }
                fragment.loadFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }

        // Runs after success, failure codes and swallowed exceptions alike.
        fragment.mRefreshLayout.n();
        fragment.mRefreshLayout.o();
        fragment.mbIsLoadingData = false;
        fragment.dismissWaitingDialog();

    }
}
