/*
 * Parses the first-level content list answer into RecommendColumn objects and stores them as the
 * fragment's second-level columns. The MOVIES item click handler later reads column 0 of that list
 * by tapped position. The response's data array holds columns, each with a contentlist array of
 * programs converted through VodProgramInfo.fromJson.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgramInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class PackageSecondFragmentNewClosure2 implements SDKVodMgr4CELLC.OnFirstContentListReturnListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure2(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstContentListReturn(String returnCode, String errorMsg, String data) {
        if (TextUtils.equals("0", returnCode)) {
            Log.d("999888", "s2=" + data);
            Log.d("999888", "s2=" + data);
            // The list is cleared only on return code 0, so a failed call keeps the previous
            // columns. A successful call rebuilds the list in response order.
            this.fragment.mArrayListVideoSecond.clear();

            try {
                // org.json's getJSONArray throws when the key is missing rather than returning
                // null, so an absent data or contentlist key ends in the catch below.
                JSONArray columnArray = (new JSONObject(data)).getJSONArray("data");
                if (columnArray != null && columnArray.length() != 0) {
                    for (int i = 0; i < columnArray.length(); i++) {
                        JSONObject columnObject = (JSONObject) columnArray.get(i);
                        if (columnObject != null) {
                            RecommendColumn column = new RecommendColumn();
                            JSONArray contentArray = columnObject.getJSONArray("contentlist");
                            if (contentArray != null && contentArray.length() != 0) {
                                for (int j = 0; j < contentArray.length(); j++) {
                                    VodProgramInfo info = VodProgramInfo.fromJson((JSONObject) contentArray.get(j));
                                    column.contentList.add(info);
                                }
                            }

                            // A column whose contentlist is empty is still added with no items, so
                            // column indexes follow the response.
                            this.fragment.mArrayListVideoSecond.add(column);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse error stops both loops and leaves the columns added before it in the
                // list.
                e.printStackTrace();
            }
        }

    }
}
