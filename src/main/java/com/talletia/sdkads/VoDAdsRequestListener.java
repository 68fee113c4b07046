package com.talletia.sdkads;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;

class VoDAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
    final SDKAdMgr.OnVoDAdsReturnListener listener;
    final SDKAdMgr mgr;
    VoDAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnVoDAdsReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

}
