package com.talletia.sdkads;

import com.talletia.iptvclient.android.androidsdk.SDKNetHTTPRequest;

class RChannelAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final SDKAdMgr.OnRChannelAdsReturnListener listener;
    final SDKAdMgr mgr;
    RChannelAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnRChannelAdsReturnListener listener){
        this.listener = listener;
        this.mgr = mgr;
    }

}
