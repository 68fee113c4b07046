/*
 * Runnable that, when run, asks its UpdateUsertokenService to refresh the user token.
 */
package com.talletia.iptvclient.android.common.function.service;

class UsertokenUpdateRunnable implements Runnable {
    final UpdateUsertokenService service;

    UsertokenUpdateRunnable(UpdateUsertokenService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.updateUsertoken();
    }
}
