package com.talletia.sdkads;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;

class ChannelAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final SDKAdMgr.OnChannelAdsReturnListener listener;
    final SDKAdMgr mgr;
    ChannelAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnChannelAdsReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

}
