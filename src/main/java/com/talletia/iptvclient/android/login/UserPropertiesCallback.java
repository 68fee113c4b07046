/*
 * Handles the user-properties reply. On "0" it stores the parental limit level and limit password
 * in LoginManager's dataStore, and derives a switch flag from the eighth bit from the right of the
 * numeric switch value. Any other result only logs the code.
 */
package com.talletia.iptvclient.android.login;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.bean.UserProperties;

class UserPropertiesCallback implements
        SDKUserMgr.OnUserPropertiesReturnListener {
    UserPropertiesCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onUserPropertiesReturn(String arg0, String arg1, UserProperties userProperties) {
        Logger.debug("LoginNewImp",
                "QueryUserInfo:  onDataReturn,arg0= " + arg0);
        if (TextUtils.equals(arg0, "0")) {
            // The limit password is logged masked, never in clear.
            Logger.debug("LoginNewImp",
                    "limitpwd=" + (TextUtils.isEmpty(userProperties.getLimitpwd()) ? "" : "******"));
            Logger.debug("LoginNewImp", "limitlevel"
                    + userProperties.getLimitlevel());
            if (loginManager.dataStore != null) {
                // Integer.parseInt throws on a non-numeric limit level, and nothing here catches
                // it.
                loginManager.dataStore.setLimitLevel(Integer.parseInt(userProperties
                        .getLimitlevel()));
                loginManager.dataStore.setLimitPassword(userProperties
                        .getLimitpwd());
            }

            // getSwitchvalue() must be non-null, because trim is called on it directly.
            String switchValue = userProperties
                    .getSwitchvalue().trim();
            if (!TextUtils.isEmpty(switchValue)) {

                // 取开关值二进制表示中从右数第8位
                String strToBinaryString = Long
                        .toBinaryString(Long.valueOf(switchValue));
                int length = strToBinaryString.length();
                int vod = length - 8;
                boolean bool = vod >= 0 && !"0".equals(strToBinaryString.substring(
                        vod, vod + 1));
                // Without a dataStore, the flag is computed but not stored.
                if (loginManager.dataStore != null) {
                    loginManager.dataStore.setSwitchEnabled(bool);
                }
            }
        }
    }

    final LoginManager loginManager;
}
