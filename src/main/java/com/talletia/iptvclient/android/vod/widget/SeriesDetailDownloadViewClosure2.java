/*
 * Handler that runs prepareListSelectedNum on the owner when a message with code 11 arrives, on
 * the looper of the thread that built it. It ignores every other code.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.os.Handler;
import android.os.Message;

class SeriesDetailDownloadViewClosure2 extends Handler {

    SeriesDetailDownloadViewClosure2(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // refresh the selected episode numbers
            case 11:
                owner.prepareListSelectedNum();
                break;
            default:
                break;
        }
    }

    final SeriesDetailDownloadView owner;
}
