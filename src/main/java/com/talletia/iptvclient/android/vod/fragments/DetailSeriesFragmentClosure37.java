package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

class DetailSeriesFragmentClosure37 implements SDKBookMarkMgr.OnAddBookMarkReturnListener {
    final DetailSeriesFragment this$0;

    DetailSeriesFragmentClosure37(DetailSeriesFragment this$0) {
        this.this$0=this$0;
    }

    public void onAddBookMarkReturn(String resultCode, String resultMsg) {
        Logger.info("DetailSeriesFragment", "AddBookMarkReturn:" + resultCode + ",msg:" + resultMsg);
    }
}
