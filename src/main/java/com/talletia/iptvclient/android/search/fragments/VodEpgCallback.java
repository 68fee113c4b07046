/*
 * VOD counterpart of the TVOD EPG callback: on success it parses the JSON with the fragment's VOD
 * parser, appends the result to vodList and redraws the grid; on failure it only updates the
 * loading and EPG flags.
 */
package com.talletia.iptvclient.android.search.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.search.EpgSearchHelper;

import java.util.List;

/**
 * 点播EPG搜索响应信息回调
 */
class VodEpgCallback implements EpgSearchHelper.EpgSearchCallback {
    final SearchVodFragment fragment;

    VodEpgCallback(SearchVodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        Logger.error("SearchVodFragment", "queryDataFromEPGServer onDataReturn data=" + data);
        List results = fragment.parseVodJson(data);
        // Each response adds to vodList; clearing loading lets the scroll listener request the
        // next page.
        fragment.vodList.addAll(results);
        fragment.loading = false;
        fragment.epgDataReady = true;
        fragment.epgQueried = true;
        if (fragment.gridAdapter != null) {
            fragment.gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Logger.error("SearchVodFragment", "onFailDataReturn errorcode=" + errorCode + ",errormsg=" + errorMsg);
        fragment.epgDataReady = true;
        fragment.epgQueried = true;
        fragment.loading = false;
    }
}
