/*
 * Receives the series head-info reply from the VOD SDK and passes it to the callback stored at
 * construction. A return code of exactly "0" delivers the data with the stored request id. Any
 * other code logs the error message and reports it as a failure.
 */
package com.talletia.iptvclient.android.vod.fragments.Model;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;

class SeriesDetailHeadInfoListener implements SDKVodMgr.OnSeriesHeadInfoReturnListener {
    final SeriesDetailTask task;
    final SeriesDetailMVPContract.ISeriesDetailCallback callback;
    final int requestId;

    SeriesDetailHeadInfoListener(final SeriesDetailTask seriesDetailTask,final SeriesDetailMVPContract.ISeriesDetailCallback callback,final  int requestId){
        this.task = seriesDetailTask;
        this.callback = callback;
        this.requestId = requestId;
    }
    @Override
    public void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data) {
        // TextUtils.equals treats a null returnCode as unequal to "0", so a missing code takes the
        // failure path. The failure call carries no request id, so the receiver cannot tell which
        // query failed.
        if (!TextUtils.equals("0", returnCode)) {
            Logger.log("SeriesDetailTask", "errormsg==" + errorMsg);
            callback.onQueryHeadinfoFailed(errorMsg);
        } else {
            callback.onQueryHeadinfoSuccess(requestId,data);
        }
    }
}
