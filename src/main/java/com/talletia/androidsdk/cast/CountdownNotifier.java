/*
 * Runnable that marks one pending job of its DeviceRegistry as done; the run that drops the shared
 * count to zero or below calls complete with the stored name and callback, if the registry's
 * handler is non-null.
 */
package com.talletia.androidsdk.cast;

class CountdownNotifier implements Runnable {
    final DeviceRegistry owner;
    final String name;
    final DeviceRegistry.Callback listener;

    CountdownNotifier(DeviceRegistry registry, String name, DeviceRegistry.Callback listener) {
        this.owner = registry;
        this.name = name;
        this.listener = listener;
    }

    // Decrements the pending count and notifies once it reaches zero
    @Override
    public final void run() {
        --this.owner.pendingCount;
        if ((this.owner.pendingCount <= 0) && (this.owner.handler != null)) {
            this.owner.complete(this.name, this.listener);
        }
    }
}
