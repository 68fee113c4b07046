/*
 * Runnable that hands the stored DLNAEvent's two values to the session controller's event
 * callback, and only after that call returns clears the controller's eventPending flag.
 */
package com.talletia.androidsdk.cast;

import com.talletia.androidsdk.cast.bean.DLNAEvent;

class EventDispatchTask implements Runnable {
    final DLNASession owner;
    final DLNAEvent event;

    EventDispatchTask(DLNASession session, DLNAEvent event) {
        this.owner = session;
        this.event = event;
    }

    @Override
    public final void run() {
        this.owner.controller.eventCallback.onEvent(this.event.getArg0(), this.event.getArg1());

        this.owner.controller.eventPending = false;
    }
}
