/*
 * Turns HTTP results into PlayStatusCallback calls. A failure passes the error code as a string
 * with its message and null data, and a success passes "0", an empty message and the response
 * body.
 */
package com.talletia.androidsdk.mes;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;

class PlayStatusHandler implements SDKNetHTTPRequest.Listener{
    final MesClient manager;
    final MesClient.PlayStatusCallback callback;

    PlayStatusHandler(MesClient manager,MesClient.PlayStatusCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailReturn(int errorcode, String message) {
        Logger.info(MesClient.TAG,"SDKNetHTTPRequest onFailReturn");
        // With a null callback, a failure produces only the log line.
        if(callback != null) {
            callback.onQueryResult(String.valueOf(errorcode),message,null);
        }
    }

    @Override
    public void onDataReturn(String entity) {
        if (callback != null) {
            callback.onQueryResult("0","",entity);
        }
    }
}
