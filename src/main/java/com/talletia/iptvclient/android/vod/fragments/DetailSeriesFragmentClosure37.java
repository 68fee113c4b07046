/*
 * Receives the reply to adding a bookmark and only logs the result code and message. No fragment
 * state changes, and nothing is shown to the user on failure.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

class DetailSeriesFragmentClosure37 implements SDKBookMarkMgr.OnAddBookMarkReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure37(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    public void onAddBookMarkReturn(String resultCode, String resultMsg) {
        Logger.info("DetailSeriesFragment", "AddBookMarkReturn:" + resultCode + ",msg:" + resultMsg);
    }
}
