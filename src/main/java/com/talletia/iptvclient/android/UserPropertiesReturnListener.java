/*
 * Handles the user-properties query. On code "0" it copies the parental limit level and password
 * into the activity's push settings when those settings exist. It then derives the limit switch
 * from one bit of the numeric switch value.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.bean.UserProperties;

class UserPropertiesReturnListener implements SDKUserMgr.OnUserPropertiesReturnListener {
    final MainActivityNew activity;

    UserPropertiesReturnListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onUserPropertiesReturn(String errorCode,
            String errorMessage, UserProperties properties) {

        Logger.debug("ErrCode", "QueryUserInfo:  onDataReturn,arg0= "
                + errorCode);
        if (TextUtils.equals(errorCode, "0")) {
            Logger.debug("ErrCode",
                    "limitpwd=" + properties.getLimitpwd());
            Logger.debug("ErrCode",
                    "limitlevel" + properties.getLimitlevel());
            if (activity.pushSettings != null) {
                activity.pushSettings.setLimitLevel(Integer.parseInt(properties.getLimitlevel()));
                activity.pushSettings.setLimitPwd(properties.getLimitpwd());
            }

            String switchValue = properties.getSwitchvalue().trim();
            if (!TextUtils.isEmpty(switchValue)) {
                // The bit tested is the eighth from the right, value 128. Example: "128" gives
                // "10000000", length 8, and its first character is "1", so the switch is on. "127"
                // gives only seven digits, so it is off. "256" gives "100000000", whose character
                // at index 1 is "0", so it is off.
                String switchBinaryValue = Long.toBinaryString(Long
                        .valueOf(switchValue));
                // the limit switch is the eighth bit from the right
                boolean isLimitSwitchFlag = switchBinaryValue.length() >= 8
                        && !"0".equals(switchBinaryValue
                                .substring(switchBinaryValue.length() - 8,
                                        switchBinaryValue.length() - 7));
                if (activity.pushSettings != null) {
                    activity.pushSettings.setLimitSwitch(isLimitSwitchFlag);
                }
            }
        }

    }
}
