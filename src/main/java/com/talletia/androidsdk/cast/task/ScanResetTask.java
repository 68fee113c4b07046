/*
 * Timer task that, when fired, clears the owning factory's scanning flag and does nothing else.
 */
package com.talletia.androidsdk.cast.task;

import java.util.TimerTask;

/**
 * 定时重置扫描
 */
class ScanResetTask extends TimerTask {
    ScanResetTask(DLNAFactoryImpl factory) {
        owner = factory;
    }

    @Override
    public void run() {
        owner.scanning = false;
    }

    /**
     * 引用
     */
    final DLNAFactoryImpl owner;
}
