/*
 * Runnable that, when run, forwards its stored map to the session controller's result callback
 * under code 0.
 */
package com.talletia.androidsdk.cast;

import java.util.Map;

class DispatchMapZeroTask implements Runnable {
    final DLNASession owner;
    final Map params;

    DispatchMapZeroTask(DLNASession session, Map params) {
        this.owner = session;
        this.params = params;
    }

    @Override
    public final void run() {
        this.owner.controller.resultCallback.onResult(0, this.params);
    }
}
