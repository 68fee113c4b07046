package com.talletia.sdkads;

import com.talletia.iptvclient.android.androidsdk.SDKNetHTTPRequest;

class VoDAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final SDKAdMgr.OnVoDAdsReturnListener listener;
    final SDKAdMgr mgr;
    VoDAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnVoDAdsReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

}
