/*
 * Receives the user-properties reply and copies its limit level, limit password and a switch flag
 * into owner.userSettings, then continues play. Only a switchName of "0" updates settings. Other
 * replies go straight to owner.continuePlay with the stored index, PlayInfo and bundle, so a
 * failed query does not stop playback.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.bean.UserProperties;
import com.talletia.iptvclient.android.player.model.PlayInfo;

class UserPropertiesCallback implements SDKUserMgr.OnUserPropertiesReturnListener {
    final PlayerLauncher owner;
    final int position;
    final PlayInfo playerInfo;
    final Bundle extras;

    UserPropertiesCallback(PlayerLauncher playerLauncher, int index, PlayInfo playerInfo, Bundle bundle) {
        this.owner = playerLauncher;
        this.position = index;
        this.playerInfo = playerInfo;
        this.extras = bundle;
    }

    @Override
    public void onUserPropertiesReturn(String switchName, String switchValue, UserProperties userProperties) {
        Logger.debug(PlayerLauncher.TAG, "QueryUserInfo:  onDataReturn,arg0= " + switchName);
        if (TextUtils.equals(switchName, "0")) {
            Logger.debug(PlayerLauncher.TAG, "limitpwd=" + userProperties.getLimitpwd());
            Logger.debug(PlayerLauncher.TAG, "limitlevel" + userProperties.getLimitlevel());
            if (owner.userSettings != null) {
                owner.userSettings.setLimitLevel(Integer.parseInt(userProperties.getLimitlevel()));
                owner.userSettings.setLimitPassword(userProperties.getLimitpwd());
            }

            // switchvalue is decimal text whose binary form carries flags; it is trimmed before
            // parsing.
            String switchBinary = userProperties.getSwitchvalue().trim();
            if (!TextUtils.isEmpty(switchBinary)) {
                long valueLong = Long.valueOf(switchBinary);
                String binaryString = Long.toBinaryString(valueLong);
                // For example, 128 gives "10000000"; the digit at length-8 is "1", so isActive
                // becomes true. 127 gives only seven digits and stays false.
                boolean isActive=false;
                // bit 7 of the switch value; shorter binary strings have it unset
                if (binaryString.length() >= 8
                        && !"0".equals(binaryString.substring(binaryString.length()-8,binaryString.length()-7))) {
                    isActive = true;
                }
                if (owner.userSettings != null) {
                    owner.userSettings.setSwitchEnabled(isActive);
                }
            }
        }
        // Reached on both the "0" and other paths, so play resumes whether or not the properties
        // were read.
        owner.continuePlay(position, playerInfo,extras, owner.context);
    }
}
