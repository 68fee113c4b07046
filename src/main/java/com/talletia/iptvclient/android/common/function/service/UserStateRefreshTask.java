/*
 * Listener for the user-state update that only logs success and does not use the service it holds.
 */
package com.talletia.iptvclient.android.common.function.service;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UserStateRefreshTask implements DeviceUtils.UserStateListener {

    final UpdateUserStateService service;

    UserStateRefreshTask(UpdateUserStateService service) {
        this.service = service;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.info("UpdateUserStateService", "UpdateUserStateSuccess");
    }
}
