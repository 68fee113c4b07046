/*
 * Receives user details from the SDK user manager and greets the user by name in the activity's
 * account text. Only the detail string is read. It is parsed as JSON only when non-empty.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.javabean.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserDetailListener implements SDKUserMgr4CELLC.OnUserDetailReturnListener {

    final MainActivityNew activity;

    UserDetailListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onUserDetailReturn(String resultCode, String resultDescri, String resultDetail) {
        JSONObject jsonObject = null;
        try {
            // An empty detail or a parse failure leaves jsonObject null, and that null is still
            // passed to UserInfo.fromJson.
            if (!TextUtils.isEmpty(resultDetail)) {
                jsonObject = new JSONObject(resultDetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserInfo currentUser = UserInfo.fromJson(jsonObject);
        // The greeting is set only when fromJson returns a user; otherwise the existing text
        // stays.
        if (currentUser != null) {
            activity.accountText.setText("Hello " + currentUser.getName());
        }
    }
}
