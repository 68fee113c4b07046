/*
 * Builds the SDK request parameters for one program code and starts the series head-info lookup. A
 * SeriesDetailHeadInfoListener carries the callback and request id so the reply can be delivered
 * later.
 */
package com.talletia.iptvclient.android.vod.fragments.Model;

import com.talletia.androidsdk.service.vod.SDKVodMgr;

import java.util.HashMap;

/**
 * 对sdk 操作的抽离，完成对接口数据的返回
 */
public class SeriesDetailTask implements SeriesDetailMVPContract.ISeriesDetailTask {

    @Override
    public void queryHeadinfo(int requestId, String programcode, SeriesDetailMVPContract.ISeriesDetailCallback callback) {
        // A new SDK manager is created for every query, so no manager state is shared between
        // calls.
        SDKVodMgr mSDKVideoMoreVodMgr = new SDKVodMgr();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("programcode", programcode);
        // The isnewversion flag is always sent as "1" alongside the program code.
        paramMap.put("isnewversion", "1");
        mSDKVideoMoreVodMgr.getSeriesHeadInfo(paramMap, new SeriesDetailHeadInfoListener(this,callback,requestId));
    }
}
