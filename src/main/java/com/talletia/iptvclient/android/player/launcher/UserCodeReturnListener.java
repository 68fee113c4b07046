/*
 * Routes the forgot-password flow after the user-code lookup. A successful reply with a non-empty
 * mobileno field leads to requestAuthcode with an AuthcodeVerifyListener. An error code, an empty
 * response or a missing mobile number falls back to requestPasswordByEmail.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import org.json.JSONException;
import org.json.JSONObject;

class UserCodeReturnListener implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener {
    final ForgetPasswdListener forgetListener;

    UserCodeReturnListener(ForgetPasswdListener forgetListener) {
        this.forgetListener = forgetListener;
    }

    @Override
    public void onGetUserCodeReturn(String strErrorCode, String strErrorMsg, String rsp) {
        // Cleared on every reply; only the success callback of AuthcodeVerifyListener sets it back
        // to true.
        this.forgetListener.launcher.authVerified = false;
        if ("0".equals(strErrorCode)) {
            Logger.debug(PlayerLauncher.TAG,
                    "returncode= " + strErrorCode + " errmsg= " + strErrorMsg
                            + " rsp= " + rsp);
            JSONObject jasonData = null;
            if (!TextUtils.isEmpty(rsp)) {
                try {
                    jasonData = new JSONObject(rsp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                this.forgetListener.launcher.requestPasswordByEmail();
            }
            if (jasonData != null) {
                String mobileNo = jasonData.optString("mobileno");
                if (!TextUtils.isEmpty(mobileNo)) {
                    // Passing this lets the verify listener walk back to the launcher through
                    // forgetListener.
                    this.forgetListener.launcher.requestAuthcode(mobileNo, new AuthcodeVerifyListener(this));
                } else {
                    this.forgetListener.launcher.requestPasswordByEmail();
                }
            }
        } else {
            this.forgetListener.launcher.requestPasswordByEmail();
        }
    }
}
