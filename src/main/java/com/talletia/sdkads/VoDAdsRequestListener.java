/*
 * Adapts HTTP request callbacks for VoD ads to the VoD listener. The raw response is passed
 * through as a success, and a failure passes its code and message with null data.
 */
package com.talletia.sdkads;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;

class VoDAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener, DataReturnListener {
    final SDKAdMgr.OnVoDAdsReturnListener listener;
    final SDKAdMgr mgr;
    VoDAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnVoDAdsReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

    public void onDataReturn(String data) {
        // Success always carries code 0 and an empty message.
        listener.onVoDAdsReturn(0, "", data);
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        listener.onVoDAdsReturn(errorCode, errorMsg, null);
    }
}
