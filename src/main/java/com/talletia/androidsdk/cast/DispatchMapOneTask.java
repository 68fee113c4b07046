/*
 * Runnable that, when run, forwards its stored map to the session controller's result callback
 * under code 1.
 */
package com.talletia.androidsdk.cast;

import java.util.Map;

class DispatchMapOneTask implements Runnable {
    final DLNASession owner;
    final Map params;

    DispatchMapOneTask(DLNASession session, Map params) {
        this.owner = session;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.controller.resultCallback.onResult(1, this.params);
    }
}
