/*
 * Runnable that asks the native layer to refresh its device list only once the owning factory is
 * initialized. Otherwise it logs a warning and returns, leaving a later run to try again.
 */
package com.talletia.androidsdk.cast.task;

import com.talletia.androidsdk.cast.DlnaNativeSDK;
import com.talletia.androidsdk.log.Logger;

/**
 * 刷新扫描设备任务
 */
class DeviceRefreshTask implements Runnable {
    DeviceRefreshTask(DLNAFactoryImpl dlnaFactoryImpl) {
        owner = dlnaFactoryImpl;
    }

    @Override
    public void run() {
        if (!owner.initialized) {
            Logger.warn("AndroidSDK", "UPNP may not init! Please check log and wait next time!");
            return;
        }

        Logger.info("AndroidSDK", "UPNP scan preparing");
        // The native call runs on the calling thread, so the end log appears only after it
        // returns.
        DlnaNativeSDK.JNI_RefreshDevList();
        Logger.info("AndroidSDK", "UPNP scan end");
    }

    /**
     * 引用
     */
    final DLNAFactoryImpl owner;
}
