/*
 * Parses the reply to a user-code query and reports either the user code, paired with the type the
 * caller passed in, or a failure message.
 */
package com.talletia.iptvclient.android.account.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.AccountApi;

class UserCodeCallback implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener {
     final AccountModelImpl model;
     final AccountApi.ResultCallback callback;
     /**
      * Opaque to this class; it is only echoed back with the result.
      */
     final int userType;

    UserCodeCallback(AccountModelImpl model, AccountApi.ResultCallback callback, int userType) {
        this.model = model;
        this.callback = callback;
        this.userType = userType;
    }

    @Override
    public void onGetUserCodeReturn(String returncode, String errormsg, String resultJson) {
        Logger.debug(AccountModelImpl.TAG, "#UserTask #queryUserCode: returncode = " + returncode + " errormsg = " + errormsg + " resultJson = " + resultJson);
        if ("0".equals(returncode)) {
            Gson gson = new Gson();
            UserCodeBean userCodeBean = null;
            try {
                // Malformed JSON is caught and leaves the bean null, and Gson also returns null
                // for a null or empty resultJson, so all of these reach the failure branch below.
                userCodeBean = gson.fromJson(resultJson, UserCodeBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (userCodeBean == null) {
                callback.onFailed("Query User Info Failed!");
            } else {
                // onFailure is the success route here: it carries the type and the parsed user
                // code.
                callback.onFailure(userType, userCodeBean.getUsercode());
            }
        } else {
            callback.onFailed(errormsg);
        }
    }
}
