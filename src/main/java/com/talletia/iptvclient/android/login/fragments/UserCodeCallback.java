/*
 * Decides how a forgotten password is recovered from the user-code reply. When the reply JSON
 * holds a mobile number, an auth-code dialog opens for that number. Otherwise the password is
 * requested by email.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import org.json.JSONException;
import org.json.JSONObject;

class UserCodeCallback implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener {
    final ForgetPasswordClickListener host;

    UserCodeCallback(ForgetPasswordClickListener listener) {
        this.host = listener;
    }

    @Override
    public void onGetUserCodeReturn(String errorCode, String errorMessage, String userCode) {
        // Cleared first on every reply; AuthcodeVerifyListener sets it again after a successful
        // verification.
        this.host.fragment.hasPendingAction = false;
        Logger.log("LoginNewSouthAfricaFragment", "returncode= " + errorCode + " errmsg= " + errorMessage + " rsp= " + userCode);
        JSONObject result = null;
        // A non-zero code or an empty body goes straight to email. Unparsable JSON leaves result
        // null and ends with no further action.
        if ("0".equals(errorCode)) {
            if (!TextUtils.isEmpty(userCode)) {
                try {
                    result = new JSONObject(userCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                this.host.fragment.requestPasswordByEmail();
            }
        } else {
            this.host.fragment.requestPasswordByEmail();
        }
        if (result != null) {
            // optString returns "" when "mobileno" is absent, so a missing number also falls back
            // to email.
            String mobile = result.optString("mobileno");
            if (!TextUtils.isEmpty(mobile)) {
                this.host.fragment.showAuthcodeDialog(mobile, new AuthcodeVerifyListener(this));
            } else {
                this.host.fragment.requestPasswordByEmail();
            }
        }
    }
}
