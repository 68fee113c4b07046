/*
 * Reply handler for the user-code request: it reads a mobile number from the JSON response and
 * opens the auth-code dialog when one is present, otherwise it asks for the password by email.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能简述： 回调返回 功能键详细描述：
 */
class UserCodeReturnListener implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener {

  final ForgetPasswordClickListener parent;

  UserCodeReturnListener(ForgetPasswordClickListener forgetPasswordClickListener) {
    this.parent = forgetPasswordClickListener;
  }

  @Override
  public void onGetUserCodeReturn(String returncode, String errormsg,
      String response) {

    // Cleared first on every reply, so the email result shows the email message unless auth-code
    // verification sets it again.
    parent.parent.isPlayerReady = false;
    if ("0".equals(returncode)) {
      Logger.debug("VOPlayerFragment", "returncode= " + returncode + " errmsg= " + errormsg
          + " rsp= " + response);
      JSONObject rspObj = null;
      String mobileNo = "";
      if (!TextUtils.isEmpty(response)) {
        try {
          rspObj = new JSONObject(response);
        } catch (JSONException e) {
          e.printStackTrace();
          rspObj = null;
        }
      } else {
        parent.parent.requestPasswordByEmail();
        return;
      }

      if (rspObj != null) {
        // optString returns an empty string when mobileno is missing, which leads to the email
        // path below.
        mobileNo = rspObj.optString("mobileno");
      } else {
        // A non-empty response that fails to parse returns here with no dialog and no email
        // request.
        return;
      }

      if (!TextUtils.isEmpty(mobileNo)) {
        parent.parent.showAuthcodeDialog(mobileNo, new AuthcodeVerifyListener(
            this));
      } else {
        // 如果手机号为空，直接走邮件逻辑
        parent.parent.requestPasswordByEmail();
      }
    } else {
      parent.parent.requestPasswordByEmail();
    }
  }

}
