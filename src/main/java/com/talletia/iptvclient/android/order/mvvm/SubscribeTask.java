/*
 * Fetches the user's order list through the SDK and turns the JSON reply into HangUpItem objects
 * for the callback. Each call builds a fresh SDK manager and a fixed request, and the SDK listener
 * reports success or failure to the given callback.
 */
package com.talletia.iptvclient.android.order.mvvm;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscribeTask implements SubscribeMvvmContract.ISubscribeTask {

    static final String TAG = SubscribeTask.class.getName();


    /**
     * 查询订购列表
     */
    @Override
    public void queryUserOrderList(final SubscribeMvvmContract.ISubscribeCallback callback) {

        SDKSubscribeMgr sdkSubscribeMgr = new SDKSubscribeMgr();

        // Asks for page 1 with 500 entries per page and product type 100, all sent as strings.
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("pageno", "1");
        requestMap.put("numperpage", "500");
        requestMap.put("producttype", "100");
        sdkSubscribeMgr.getUserOrderList(requestMap, new SDKSubscribeMgr.OnUserOrderListReturnListener() {
            @Override
            public void onUserOrderListReturn(String resultCode, String resultDescription, String body) {
                Logger.debug(TAG, "getUserOrderList =" + body);
                try {
                    // Only result code "0" leads to parsing the body; any other code, or a body
                    // without a "data" key, falls through to the failure callback with an empty
                    // message.
                    if ("0".equals(resultCode)) {
                        JSONObject object = new JSONObject(body);
                        if (object != null && object.has("data")) {
                            List<HangUpItem> userOrderList = new ArrayList<HangUpItem>();
                            // A missing or empty "data" array still counts as success and delivers
                            // an empty list.
                            JSONArray array = object.optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    HangUpItem item = HangUpItem.fromJson(obj);
                                    userOrderList.add(item);

                                }
                            }
                            callback.onQueryUserOrderSuccess(userOrderList);

                            return;
                        }

                    }
                    callback.onQueryUserOrderFailed("");
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    callback.onQueryUserOrderFailed("");
                }
            }
        });
    }
}
