/*
 * Relays the result of an EPG search HTTP request to the callback stored on the owning
 * EpgSearchHelper. Returned data goes to onSuccess, and failures go to onFailure with their code
 * and description. Each outcome is logged first and then dropped if no callback has been set yet.
 */
package com.talletia.iptvclient.android.search;

import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.log.Logger;

class EpgResponseListener implements HttpRequest.ResponseListener {

    /**
     * The callback is read from this helper when the response arrives, not when the listener is
     * created. A later search call on the same helper therefore redirects this listener's result
     * too.
     */
    final EpgSearchHelper owner;

    EpgResponseListener(EpgSearchHelper owner) {
        this.owner = owner;
    }

    @Override public void onDataReturn(String data) {
        Logger.info("SearchDataFromEPGServerHelper", "onDataReturn data=" + data);
        if (owner.callback != null) {
            owner.callback.onSuccess(data);
        }

    }

    @Override public void onFailReturn(int errorCode, String errorDesc) {
        Logger.debug("SearchDataFromEPGServerHelper", "onFailReturn data=" + errorDesc);
        if (owner.callback != null) {
            owner.callback.onFailure(errorCode, errorDesc);
        }
    }
}
