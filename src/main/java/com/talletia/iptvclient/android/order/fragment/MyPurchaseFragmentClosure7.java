/*
 * Handles the user-order-list reply: on success it parses each entry of the data array twice, once
 * into a HangUpItem for malstOrder and once into a VoD for malstProductVod, then rebuilds the tab
 * views from those lists. A "-1" code empties the order list and still rebuilds the tabs, other
 * codes are only logged, and any exception is caught and logged.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class MyPurchaseFragmentClosure7 implements SDKSubscribeMgr.OnUserOrderListReturnListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure7(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onUserOrderListReturn(String errCode, String errMsg, String getUserOrderListData) {
        Logger.i("MyPurchaseFragment", "errCode =" + errCode + " errMsg =" + errMsg + " getUserOrderList =" + getUserOrderListData);
        try {
            if ("0".equals(errCode)) {
                JSONObject c = new JSONObject(getUserOrderListData);
                // A body without a data key shows a no-packages message and leaves the existing
                // lists and tabs as they are.
                if (c == null || !c.has("data")) {
                    AlertManager.getInstance().showMessage(this.fragment._mActivity.getResources().getString(R.string.have_no_packages_or_ppv_programe_yet));
                } else {
                    // malstOrder is emptied first so the new entries replace the previous reply's
                    // orders.
                    if (this.fragment.malstOrder.size() > 0) {
                        this.fragment.malstOrder.clear();
                    }
                    JSONArray jsonarray = c.optJSONArray("data");
                    // An empty or missing array skips initTabViews, so the tabs are rebuilt here
                    // only when at least one order arrives.
                    if (!(jsonarray == null || jsonarray.length() <= 0)) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobj = jsonarray.getJSONObject(i);
                            HangUpItem hungUp = HangUpItem.parse(jsonobj);
                            this.fragment.malstOrder.add(hungUp);
                            // VoD.analysisPublicJson fills the map from the same JSON object used
                            // for the HangUpItem, and the VoD is built from that map.
                            HashMap<String, Object> mapchannel = new HashMap<>();
                            VoD.analysisPublicJson(jsonobj, mapchannel);
                            VoD vod = new VoD(mapchannel);
                            this.fragment.malstProductVod.add(vod);
                        }
                        Logger.i("MyPurchaseFragment", "mlstOrder.size() = " + this.fragment.malstOrder.size());
                        Logger.i("MyPurchaseFragment", "malstProductVod.size() = " + this.fragment.malstProductVod.size());
                        this.fragment.initTabViews();
                    }
                }
            } else if ("-1".equals(errCode)) {
                if (this.fragment.malstOrder.size() > 0) {
                    this.fragment.malstOrder.clear();
                }
                this.fragment.initTabViews();
                Logger.i("MyPurchaseFragment", "errCode :" + errCode);
            } else {
                Logger.i("MyPurchaseFragment", "errCode :" + errCode);
            }
        } catch (Exception e) {
            Logger.e("MyPurchaseFragment", e.getMessage());
        }
    }
}
