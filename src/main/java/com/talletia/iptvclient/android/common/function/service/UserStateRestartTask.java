/*
 * Timer task that requests the lock list, then refreshes the user state and queries user
 * properties through the service, in that order.
 */
package com.talletia.iptvclient.android.common.function.service;

import com.talletia.iptvclient.android.common.tools.lock.LockUtil;

import java.util.TimerTask;

class UserStateRestartTask extends TimerTask {

    final UpdateUserStateService service;

    UserStateRestartTask(UpdateUserStateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        LockUtil.requestLockList();
        service.refreshUserState();
        service.queryUserProperties();
    }
}
