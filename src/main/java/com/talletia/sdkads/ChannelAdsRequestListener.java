/*
 * Adapts HTTP request callbacks for channel ads to the channel-ads listener. Raw response data is
 * passed through as a success, and failures pass their code and message with null data.
 */
package com.talletia.sdkads;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;

class ChannelAdsRequestListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener, DataReturnListener {

    final SDKAdMgr.OnChannelAdsReturnListener listener;
    final SDKAdMgr mgr;
    ChannelAdsRequestListener(SDKAdMgr mgr, SDKAdMgr.OnChannelAdsReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

    public void onDataReturn(String data) {
        // Success is always reported as code 0 with an empty message.
        listener.onChannelAdsReturn(0, "", data);
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        listener.onChannelAdsReturn(errorCode, errorMsg, null);
    }
}
