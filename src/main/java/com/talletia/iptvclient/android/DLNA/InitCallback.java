/*
 * Handles the cast SDK's initialisation result. A result of "0" schedules the manager's
 * initRunnable on the shared handler after the shared delay; any other result, null included, only
 * logs an error.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.CastManager;
import com.talletia.androidsdk.log.Logger;

class InitCallback implements CastManager.InitListener {

    InitCallback(DlnaManager manager) {
        this.manager = manager;
    }

    final DlnaManager manager;

    @Override
    public void onInitResult(String result, String data) {
        if ("0".equals(result)) {
            DlnaManager.handler.postDelayed(manager.initRunnable, DlnaManager.delayMillis);
        } else {
            Logger.error("DLNAManager", "DLNA initilize failed!");
        }
    }
}
