/*
 * Adapts HTTP request callbacks for R channel ads to their listener. The raw response body is
 * passed through as a success, and a failure passes its code and message with null data.
 */
package com.talletia.sdkads;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;

class RChannelAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener, DataReturnListener {

    final SDKAdMgr.OnRChannelAdsReturnListener listener;
    final SDKAdMgr mgr;
    RChannelAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnRChannelAdsReturnListener listener){
        this.listener = listener;
        this.mgr = mgr;
    }

    public void onDataReturn(String data) {
        // Code 0 and an empty message mark success, and the data is not parsed here.
        listener.onRChannelAdsReturn(0, "", data);
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        listener.onRChannelAdsReturn(errorCode, errorMsg, null);
    }
}
