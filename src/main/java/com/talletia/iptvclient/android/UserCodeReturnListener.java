/*
 * Handles the contact lookup started by ForgetPasswordClickListener. It first clears
 * passwordSentToPhone. If the code is "0" and the JSON reply has a mobile number, it opens the
 * authcode dialog for that number. An error code, an empty reply or a reply without a number each
 * request the password by email instead.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import org.json.JSONException;
import org.json.JSONObject;

class UserCodeReturnListener implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener {
    final ForgetPasswordClickListener owner;

    UserCodeReturnListener(final ForgetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGetUserCodeReturn(String errorCode,
            String errorMessage, String rspStr) {
        // Reset first so that an earlier phone verification cannot make the later email reply show
        // the phone message.
        owner.activity.passwordSentToPhone = false;
        Logger.debug("MainActivityNew", "returncode= " + errorCode + " errmsg= "
                + errorMessage + " rsp= " + rspStr);
        if ("0".equals(errorCode)) {
            JSONObject obj = null;
            if (!TextUtils.isEmpty(rspStr)) {
                try {
                    obj = new JSONObject(rspStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {
                owner.activity.requestPasswordByEmail();
                return;
            }

            if (obj != null) {
                // optString returns an empty string when "mobileno" is absent, so a missing key
                // takes the email path.
                String phonestr = obj.optString("mobileno");
                if (!TextUtils.isEmpty(phonestr)) {
                    // verify the phone number before sending the password to it
                    owner.activity.showAuthcodeDialog(phonestr, new AuthcodeVerifyListener(this));
                }
                else {
                    owner.activity.requestPasswordByEmail();
                }
            }
        } else {
            owner.activity.requestPasswordByEmail();
        }
    }
}
