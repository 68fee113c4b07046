/*
 * Receives EPG search results for the TVOD list: on success the JSON is parsed, appended to
 * epgItems and the adapter redrawn; on failure only the status flags change.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.search.EpgSearchHelper;

import java.util.List;

/**
 * EPG 搜索数据返回回调
 */
class TvodEpgCallback implements EpgSearchHelper.EpgSearchCallback {
    final SearchTvodFragment fragment;

    TvodEpgCallback(SearchTvodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        //成功获取JSON字符串后，对该字符串进行解析。
        Logger.error("SearchTvodFragment", "queryDataFromEPGServer data=" + s);
        List results = fragment.parseJsonToList(s);
        // Results are appended rather than replacing earlier ones, so repeated queries accumulate
        // in epgItems.
        fragment.epgItems.addAll(results);
        fragment.epgDataReady = true;
        fragment.epgQueried = true;
        fragment.isQuerying = false;
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Logger.warn("SearchTvodFragment", "errorcode=" + errorCode + ",errormsg=" + errorMsg);
        // Both paths set the same three flags, so a failed query still ends the querying state and
        // counts as queried.
        fragment.epgDataReady = true;
        fragment.epgQueried = true;
        fragment.isQuerying = false;
    }
}
