/*
 * Caches the signed-in user's details and asks SDKUserMgr4CELLC for them only when the cache
 * cannot be reused; the reply arrives in UserInfoDetailListener, which writes userInfo back here
 * and then calls the caller's callback.
 */
package com.talletia.iptvclient.android.common.function.user;

import android.text.TextUtils;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.javabean.user.UserInfo;

public class UserInfoFetcher {
    UserInfo userInfo;
    private String lastUserCode;

    private static UserInfoFetcher instance;

    public static UserInfoFetcher getInstance() {
        if (instance == null) {
            instance = new UserInfoFetcher();
        }
        return instance;
    }

    public void loadUserInfo(UserInfoCallback callback) {
        String userCode = AccountManager.getInstance().getValue("UserCode");
        // Fetches again when the current UserCode is empty, differs from the last one fetched for,
        // nothing is cached, or the cached status is not "1"; otherwise the cached object goes
        // straight back with code "0".
        if (TextUtils.isEmpty(userCode) || !userCode.equals(lastUserCode)
                || userInfo == null || TextUtils.isEmpty(userInfo.getStatus())
                || !"1".equals(userInfo.getStatus())) {
            lastUserCode = userCode;
            SDKUserMgr4CELLC userMgr = new SDKUserMgr4CELLC();
            userMgr.getUserDetail(new UserInfoDetailListener(this, callback));
        } else {
            if (callback != null) {
                callback.onUserInfo("0", "Success", userInfo);
            }
        }
    }

    public static interface UserInfoCallback {
        void onUserInfo(String errorCode, String errorMsg, UserInfo userInfo);
    }

    public void fetchUserInfo(UserInfoCallback callback) {
        loadUserInfo(callback);
    }
}
