/*
 * Parses a VOD list reply for VideoMoreFragment and builds each VoD field by field from
 * programcode, posterfilelist, programname and programtype. Every VoD gets a fixed relative poster
 * path. A successful page is appended to the fragment's list, the grid adapter is notified and
 * loadFinish is called. Code 70119901 posts a session-expired event. After any outcome the refresh
 * layout's n and o are called, the loading flag is cleared and the waiting dialog is dismissed.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class VideoMoreFragmentClosure7 implements SDKVodMgr.OnVodListReturnListener {
    final VideoMoreFragment fragment;

    VideoMoreFragmentClosure7(final VideoMoreFragment videoMoreFragment) {
        fragment = videoMoreFragment;
    }

    @Override
    public void onVodListReturn(String returnCode, String errorCode, String data) {
        Logger.log("VideoMoreFragment", "data=" + data);
        Log.d("999999", "返回回来的数据=" + data);

        if ("0".equals(returnCode)) {
            try {
                JSONObject jsoOject = new JSONObject(data);
                // getString makes totalcount mandatory. A missing key, or a value such as "" that
                // parseInt rejects, throws, and the catch drops the whole page.
                fragment.mintTotalCount = Integer.parseInt(jsoOject.getString("totalcount"));
                Log.d("999999", "数据长度是" + fragment.mintTotalCount);
                JSONArray array = jsoOject.getJSONArray("data");

                if (null != array && array.length() != 0) {
                    Log.d("999999", "============是" + array.length());
                    Logger.log("VideoMoreFragment", " array.length()=" + array.length());
                    JSONObject obj;

                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws if an element is not an object, which ends parsing
                        // like any other exception.
                        obj = array.getJSONObject(i);
                        if (null == obj) {
                            continue;
                        }
                        VoD vodInfo = new VoD();
                        // getString throws on an absent key, so every item must carry programcode
                        // and posterfilelist even though empty values are skipped. One bad item
                        // stops the loop: earlier items stay in the list, but notify and
                        // loadFinish are skipped.
                        if (!TextUtils.isEmpty(obj.getString("programcode"))) {
                            vodInfo.setProgramCode(obj.getString("programcode"));
                        }
                        if (!TextUtils.isEmpty(obj.getString("posterfilelist"))) {
                            vodInfo.setPosterfileList(obj.getString("posterfilelist"));
                        }
                        // programname and programtype are set without an emptiness check, so an
                        // empty value is stored as is.
                        vodInfo.setProgramName(obj.getString("programname"));
                        vodInfo.setContentType(obj.getString("programtype"));
                        vodInfo.setPosterPath("../images/poster/");
                        fragment.malstVideo.add(vodInfo);
                    }
                    fragment.mAdapterGridViewVideo.notifyDataSetChanged();
                }
                fragment.loadFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // This cleanup runs whether parsing succeeded, threw, or the return code was a failure.
        fragment.mRefreshLayout.n();
        fragment.mRefreshLayout.o();
        fragment.mbIsLoadingData = false;
        fragment.dismissWaitingDialog();
    }
}
