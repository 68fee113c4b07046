/*
 * Runnable that, when run, forwards its stored map to the session controller's result callback
 * under code 16.
 */
package com.talletia.androidsdk.cast;

import java.util.Map;

class DispatchMapSixteenTask implements Runnable {
    final DLNASession owner;
    final Map params;

    DispatchMapSixteenTask(DLNASession session, Map params) {
        this.owner = session;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.controller.resultCallback.onResult(16, this.params);
    }
}
