/*
 * Receives the user-detail reply from SDKUserMgr4CELLC for UserInfoFetcher.loadUserInfo, turns the
 * JSON text into a UserInfo, stores it as the fetcher's cached userInfo and passes the SDK's
 * retCode and description on to the caller's callback.
 */
package com.talletia.iptvclient.android.common.function.user;

import android.text.TextUtils;

import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.javabean.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoDetailListener implements
        SDKUserMgr4CELLC.OnUserDetailReturnListener {
    final UserInfoFetcher manager;
    final UserInfoFetcher.UserInfoCallback callback;

    UserInfoDetailListener(UserInfoFetcher manager, UserInfoFetcher.UserInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onUserDetailReturn(String retCode, String description,
            String userDetailJsonStr) {
        // An empty string or unparseable JSON leaves json null, and that null still goes to
        // UserInfo.fromJson.
        JSONObject json = null;
        if (!TextUtils.isEmpty(userDetailJsonStr)) {
            try {
                json = new JSONObject(userDetailJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The cache is replaced only when a callback exists, so a fetch made with a null callback
        // leaves userInfo as it was.
        if (callback != null) {
            manager.userInfo = UserInfo.fromJson(json);
            callback.onUserInfo(retCode, description, manager.userInfo);
        }
    }
}
