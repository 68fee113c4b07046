package com.talletia.sdkads;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;

class RChannelAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final SDKAdMgr.OnRChannelAdsReturnListener listener;
    final SDKAdMgr mgr;
    RChannelAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnRChannelAdsReturnListener listener){
        this.listener = listener;
        this.mgr = mgr;
    }

}
