/*
 * Chooses how a forgotten password is recovered after the user-code lookup. A "0" reply whose JSON
 * has a non-empty "mobileno" opens the auth-code dialog for that number. An error code, an empty
 * body or an empty number falls back to requestPasswordByEmail. A "0" reply clears loaded;
 * ForgetPasswordAuthcodeListener sets it again only after verification succeeds.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordUserCodeListener implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener {
    final ParentalControlForgetPasswordListener parent;

    ForgetPasswordUserCodeListener(ParentalControlForgetPasswordListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGetUserCodeReturn(String errcode, String errmsg, String rsp) {
        String mobile = null;
        if ("0".equals(errcode)) {
            parent.f.loaded = false;
            JSONObject jsonBody = null;
            Logger.debug("ParentalControlFragment", "returncode= " + errcode + " errmsg= " + errmsg + " rsp= " + rsp);

            if (!TextUtils.isEmpty(rsp)) {
                try {
                    jsonBody = new JSONObject(rsp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                parent.f.requestPasswordByEmail();
            }

            if (jsonBody != null) {
                mobile = jsonBody.optString("mobileno");
                if (!TextUtils.isEmpty(mobile)) {
                    parent.f.showAuthcodeDialog(mobile, new ForgetPasswordAuthcodeListener(this));
                } else {
                    parent.f.requestPasswordByEmail();
                }
            }

        } else {
            parent.f.requestPasswordByEmail();
        }
    }
}
