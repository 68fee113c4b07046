/*
 * Handles the reply to a user product-list request. It parses the JSON body, turns each returned
 * product into a VodContent appended to the fragment's mSvodProductList, and then asks the
 * fragment to build its package data with getPackageData. A body whose returncode is not "0"
 * either posts a SessionExpiredEvent for 70119901 or uploads an error log, and both cases still
 * reach getPackageData with no new products.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;

import com.talletia.androidsdk.log.ErrorLogUploader;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PackageFragmentClosure implements SDKSubscribeMgr.OnUserProductListReturnListener {
    final PackageFragment fragment;

    PackageFragmentClosure(PackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserProductListReturn(String returncode, String errmsg, String data) {
        Logger.debug("PackageFragment", "returncode is ==" + returncode + "data is ==" + data);
        // An empty or null body only logs a warning, so getPackageData is not called for it.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The success test reads returncode from inside the JSON body, not the returncode
                // argument; the argument is only used for the error log upload below.
                if (!"0".equals(jsonObject.optString("returncode"))) {
                    if ("70119901".equals(jsonObject.optString("returncode"))) {
                        EventBus.getDefault().post(new SessionExpiredEvent());
                    } else {
                        ErrorLogManager.getInstance().uploadErrorLog(returncode, errmsg + data, new ErrorLogUploader.LogUploadCallback() {
                            @Override
                            public void onErrorLogUploadReturn(String result, String detail) {
                                Logger.debug("PackageFragment", "upload  getUserProductList error log result: argo =  " + result + "arg1 = " + detail);
                            }
                        });
                    }
                } else {
                    JSONArray arr = jsonObject.optJSONArray("data");
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); ++i) {
                            JSONObject json = arr.getJSONObject(i);
                            VodContent temp = new VodContent();
                            // getString throws JSONException when a key is absent, which ends the
                            // loop and skips getPackageData through the catch below; a present but
                            // empty value just leaves that VodContent field unset.
                            if (!TextUtils.isEmpty(json.getString("productcode"))) {
                                temp.setProductCode(json.getString("productcode"));
                            }

                            if (!TextUtils.isEmpty(json.getString("price"))) {
                                temp.setPrice(json.getString("price"));
                            }

                            if (!TextUtils.isEmpty(json.getString("detaildesc"))) {
                                temp.setDetailDesc(json.getString("detaildesc"));
                            }

                            if (!TextUtils.isEmpty(json.getString("productname"))) {
                                temp.setProductName(json.getString("productname"));
                            }

                            // Items are appended rather than replacing earlier ones, so a data
                            // array holding products P1 and P2 adds two entries to whatever the
                            // list already holds.
                            this.fragment.mSvodProductList.add(temp);
                        }
                    }
                }

                this.fragment.getPackageData();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        } else {
            Logger.warn("PackageFragment", "get product list failed");
        }
    }
}
