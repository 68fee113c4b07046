/*
 * Parses the reply to a user-detail query into a UserDetailBean and reports it through
 * onQueryUserDetailSuccess, or reports a message through onMessage when the code is not "0" or
 * parsing yields nothing.
 */
package com.talletia.iptvclient.android.account.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.AccountApi;

class UserDetailCallback implements SDKUserMgr4CELLC.OnUserDetailReturnListener {
     final AccountModelImpl model;
     final AccountApi.ResultCallback callback;

    UserDetailCallback(AccountModelImpl model, AccountApi.ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onUserDetailReturn(String returncode, String errormsg, String resultJson) {
        Logger.debug(AccountModelImpl.TAG, "#UserTask #queryUserDetail: returncode = " + returncode + " errormsg = " + errormsg + " resultJson = " + resultJson);
        // Only the exact string "0" counts as success; a null code goes to the error branch with
        // errormsg.
        if ("0".equals(returncode)) {
            Gson gson = new Gson();
            UserDetailBean userDetailBean = null;
            try {
                userDetailBean = gson.fromJson(resultJson, UserDetailBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Covers a JsonSyntaxException as well as a null or empty resultJson; the caller sees
            // a fixed English message instead of the parse error.
            if (userDetailBean == null) {
                callback.onMessage("Query User Info Failed!");
            } else {
                callback.onQueryUserDetailSuccess(userDetailBean);
            }
        } else {
            callback.onMessage(errormsg);
        }

    }
}
