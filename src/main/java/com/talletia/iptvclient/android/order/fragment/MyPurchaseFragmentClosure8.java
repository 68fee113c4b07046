/*
 * Handles the VoD-list reply for a selected column: on success it stores the total count, appends
 * each data entry as a VoD to malstVod and refreshes the VoD adapter; on failure it empties the
 * list, and the code "70119901" also posts a SessionExpiredEvent. Both paths finish by calling two
 * methods on the refresh layout and dismissing the waiting dialog.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MyPurchaseFragmentClosure8 implements SDKVodMgr.OnVodListReturnListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure8(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onVodListReturn(String returncode, String errormsg, String data) {
        Logger.i("MyPurchaseFragment", "getVodListData returncode = " + returncode + " errormsg" + errormsg + " data=" + data);
        if ("0".equals(returncode)) {
            try {
                JSONObject jsobj = new JSONObject(data);
                if (jsobj != null && jsobj.has("totalcount")) {
                    this.fragment.miTotalCount = Integer.valueOf(jsobj.optString("totalcount"));
                    Logger.i("MyPurchaseFragment", "getVodList miTotalCount = " + this.fragment.miTotalCount);
                }
                JSONArray array = jsobj.getJSONArray("data");
                // An empty page adds nothing and skips the adapter refresh, but loadFinish still
                // runs.
                if (array != null && array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonVodProperty = (JSONObject) array.get(i);
                        if (jsonVodProperty != null) {
                            HashMap<String, Object> mapchannel = new HashMap<>();
                            VoD.analysisPublicJson(jsonVodProperty, mapchannel);
                            VoD vod = new VoD(mapchannel);
                            // Entries are appended, so load-more pages accumulate; refresh and
                            // column changes clear malstVod before querying.
                            this.fragment.malstVod.add(vod);
                        }
                    }
                    this.fragment.mAdapterPurchaseVod.notifyDataSetChanged();
                }
                this.fragment.loadFinish();
            } catch (Exception e) {
                // If parsing throws, loadFinish is skipped, while the layout calls and dialog
                // dismissal below still run.
                e.printStackTrace();
            }
        } else {
            // A failed reply drops everything shown so far, including earlier pages.
            this.fragment.malstVod.clear();
            this.fragment.mAdapterPurchaseVod.notifyDataSetChanged();
            if ("70119901".equals(returncode)) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
        }
        this.fragment.mRefreshLayout.n();
        this.fragment.mRefreshLayout.o();
        this.fragment.dismissWaitingDialog();
    }
}
