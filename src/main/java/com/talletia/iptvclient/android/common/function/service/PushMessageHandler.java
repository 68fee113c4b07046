/*
 * Handler that reacts to one message code by telling the push service to process its pending push
 * messages.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.os.Handler;
import android.os.Message;

class PushMessageHandler extends Handler {

    final PushMessageService pushService;

    PushMessageHandler(PushMessageService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            // Code 1 runs processing on the thread that owns this handler's looper, and every
            // other code is ignored.
            case 1:
                pushService.processPushMessage();
                break;

            default:
                // do nothing;
        }

    }
}
