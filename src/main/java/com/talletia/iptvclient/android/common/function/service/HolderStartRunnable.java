/*
 * Runnable that, when run, asks the service reached through its UpdateTaskHolder to refresh the
 * user token.
 */
package com.talletia.iptvclient.android.common.function.service;

class HolderStartRunnable implements Runnable {

    final UpdateTaskHolder holder;

   HolderStartRunnable(UpdateTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.service.updateUsertoken();
    }
}
