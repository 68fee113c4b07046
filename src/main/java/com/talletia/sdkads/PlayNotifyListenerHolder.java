/*
 * Turns a play-notify response into a code and message for the play-notify listener, and passes
 * request failures through unchanged.
 */
package com.talletia.sdkads;

import com.talletia.androidsdk.net.http.callback.DataReturnListener;

import org.json.JSONObject;

class PlayNotifyListenerHolder implements DataReturnListener {
    final SDKAdMgr.OnPlayNotifyReturnListener listener;
    final SDKAdMgr mgr;
    PlayNotifyListenerHolder(SDKAdMgr mgr, SDKAdMgr.OnPlayNotifyReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

    public void onDataReturn(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // A missing returncode counts as 0 and a missing errormsg gives "", so
            // {"returncode":"3"} yields 3 and "".
            listener.onPlayNotifyReturn(Integer.parseInt(jo.optString("returncode", "0")), jo.optString("errormsg"));
        } catch (Exception e) {
            // Invalid JSON or a non-numeric returncode such as "x" ends up here as -1.
            listener.onPlayNotifyReturn(-1, "invalid response");
        }
    }

    public void onFailReturn(int errorCode, String errorMsg) {
        listener.onPlayNotifyReturn(errorCode, errorMsg);
    }
}
