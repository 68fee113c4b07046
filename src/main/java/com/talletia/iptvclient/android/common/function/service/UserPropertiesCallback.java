/*
 * Handles the user-properties reply by copying the parental limit level and password into the user
 * manager, posting a channel refresh event, and deriving a locked flag from the switch value.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.bean.UserProperties;
import com.talletia.iptvclient.android.tv.fragment.TvChannelRefreshEvent;

import org.greenrobot.eventbus.EventBus;

class UserPropertiesCallback implements SDKUserMgr.OnUserPropertiesReturnListener {

    final UpdateUserStateService service;

    UserPropertiesCallback(UpdateUserStateService service) {
        this.service = service;
    }

    @Override
    public void onUserPropertiesReturn(String result, String arg1, UserProperties properties) {
        Logger.info("UpdateUserStateService", "QueryUserInfo:  onDataReturn,arg0= " + result);
        // Only a result of "0" is handled, and any other result leaves the user manager untouched
        // and posts no event.
        if (TextUtils.equals(result, "0")) {
            Logger.info("UpdateUserStateService", "limitpwd=" + properties.getLimitpwd());
            Logger.info("UpdateUserStateService", "limitlevel" + properties.getLimitlevel());
            if (service.userManager != null) {
                // Integer.parseInt throws NumberFormatException if the limit level is not a plain
                // integer.
                service.userManager.setLimitLevel(Integer.parseInt(properties.getLimitlevel()));
                service.userManager.setLimitPwd(properties.getLimitpwd());
            }
            // The event is posted even when userManager is null.
            EventBus.getDefault().post(new TvChannelRefreshEvent());
            String value = properties.getSwitchvalue().trim();
            // An empty switch value skips the lock update entirely, so the previously stored lock
            // state stays as it was.
            boolean isLocked = !TextUtils.isEmpty(value);
            if (isLocked) {
                // the flag is the eighth bit from the right of the switch value
                String bits = Long.toBinaryString(Long.valueOf(value));
                // Example: "128" gives "10000000", length 8, so substring(0,1) is "1" and the user
                // is locked, while "5" gives "101", shorter than 8, so the flag is "0".
                String binary = bits.length() < 8 ? "0" : bits.substring(bits.length() - 8, bits.length() - 7);
                isLocked = "0".equals(binary) ? false : true;
                if (service.userManager != null) {
                    service.userManager.setLocked(isLocked);
                }
            }
        }
    }
}
