/*
 * Sets the account greeting from a loaded UserInfo, falling back to the session account when the
 * name is empty; null info changes nothing.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.function.user.UserInfoFetcher;
import com.talletia.iptvclient.android.common.javabean.user.UserInfo;

class UserInfoLoadListener implements UserInfoFetcher.UserInfoCallback {

    final MainActivityNew activity;

    UserInfoLoadListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(String userId, String account, UserInfo userInfo) {
        if (userInfo != null) {
            String name = userInfo.getName();
            Logger.log("MainActivityNew", "getUserInfo:" + name);
            if (TextUtils.isEmpty(name)) {
                name = activity.userSession.getAccount();
                // An account with "@" is cut before the first "@" after index 0, so "abc@x"
                // becomes "abc", while "@abc" keeps its text. An empty account, or one without
                // "@", gives an empty name.
                if (!TextUtils.isEmpty(name) && name.contains("@")) {
                    int index = name.indexOf("@", 1);
                    if (index >= 0) {
                        name = name.substring(0, index);
                    }
                } else {
                    name = "";
                }
            }

            activity.accountText.setText("Hello " + name);
        }
    }
}
