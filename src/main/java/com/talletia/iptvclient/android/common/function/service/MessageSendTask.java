/*
 * Timer task that carries one pushed message and shows it when the timer fires, but only if the
 * service reached through the host allows messages then.
 */
package com.talletia.iptvclient.android.common.function.service;

import java.util.TimerTask;

class MessageSendTask extends TimerTask {

    final com.talletia.androidsdk.mes.bean.MessageBean message;
    final MessageSenderHost host;

    MessageSendTask(MessageSenderHost host, com.talletia.androidsdk.mes.bean.MessageBean message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        // The check happens at fire time, and a message refused here is dropped because this task
        // does not reschedule itself.
        if (host.service.service.canShowMessage()) {
            host.service.showMessage(message.id, message.bodyType, message.content);
        }
    }
}
