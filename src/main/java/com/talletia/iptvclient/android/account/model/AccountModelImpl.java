/*
 * Implements the account service by turning each request into a call on one shared
 * SDKUserMgr4CELLC and handing the reply to a per-request listener that converts it into
 * AccountApi.ResultCallback events. User detail, user code and info updates all follow this path,
 * and updateUserInfo simply delegates to updateUserInfoFull with no password change. The stored
 * context is read later by UpdateUserInfoCallback to look up error strings, so it must be set
 * before any update reply arrives.
 */
package com.talletia.iptvclient.android.account.model;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.AccountApi;

import java.util.HashMap;

public class AccountModelImpl implements AccountApi.AccountService {
    /**
     * Shared log tag; the callback classes in this package log under it too.
     */
    static final String TAG = AccountModelImpl.class.getName();
    SDKUserMgr4CELLC userManager = new SDKUserMgr4CELLC();
    Context context;

    public AccountModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void queryUserDetail(AccountApi.ResultCallback callback) {
        // The reply goes to UserDetailCallback, which parses it and then calls the caller's
        // callback.
        userManager.getUserDetail(new UserDetailCallback(this, callback));
    }

    @Override
    public void queryUserCode(int type, String phoneNumber, AccountApi.ResultCallback callback) {

        GetUserCodeReq req = new GetUserCodeReq();
        req.accountcode = phoneNumber;
        // The type is not sent to the server; UserCodeCallback carries it and hands it back with
        // the result, so the caller can tell requests apart.
        userManager.getUserCode(req, new UserCodeCallback(this, callback, type));
    }

    @Override
    public void updateUserInfo(String mobileNo, String email, String name, String surname, String address, String suburb, String username, Boolean isEmailValid, Boolean isMobileValid, AccountApi.ResultCallback callback) {
        // Passing null as modifyPassword means no modifypwd key is sent.
        updateUserInfoFull(mobileNo, email, name, surname, address, suburb, username, null, isEmailValid, isMobileValid, callback);
    }

    @Override
    public void updateUserInfoFull(String mobileNo, String email, String name, String surname, String address, String suburb, String username, String modifyPassword, Boolean isEmailValid, Boolean isMobileValid, AccountApi.ResultCallback callback) {

        // Raw map of request fields, where opttype is always "1" for this call.
        HashMap map = new HashMap();
        map.put("opttype", "1");
        map.put("name", name);
        map.put("surname", surname);
        map.put("address", address);
        map.put("mobileno", mobileNo);
        map.put("suburb", suburb);
        // The email is sent lowercased, while the callback below receives the email exactly as it
        // was passed in.
        map.put("email", email.toLowerCase());
        map.put("username", username);
        // A null and an empty password both leave modifypwd out of the request.
        if (!TextUtils.isEmpty(modifyPassword)){
            map.put("modifypwd", modifyPassword);
        }
        //"#":未设置 1:真 0：假
        if (isEmailValid == null) {
            map.put("emailisvalid", "#");
        } else if (isEmailValid) {
            map.put("emailisvalid", "1");
        } else {
            map.put("emailisvalid", "0");
        }
        if (isMobileValid == null) {
            map.put("mobileisvalid", "#");
        } else if (isMobileValid) {
            map.put("mobileisvalid", "1");
        } else {
            map.put("mobileisvalid", "0");
        }
        // the password is kept out of the log
        HashMap logMap = new HashMap(map);
        logMap.remove("modifypwd");
        Logger.debug(TAG, "request = " + logMap.toString());
        // The callback gets the sent field values and the Boolean flags so that on success it can
        // build the updated bean itself instead of parsing the server reply.
        userManager.updateUserInfo(map, new
                UpdateUserInfoCallback(this, address, username, email, suburb, mobileNo, name, surname, isMobileValid, isEmailValid, callback));

    }
}
