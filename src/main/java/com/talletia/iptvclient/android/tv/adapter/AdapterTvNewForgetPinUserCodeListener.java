/*
 * Handles the user-code reply of the forgot-PIN flow. A successful reply whose JSON carries a
 * non-empty "mobileno" opens the adapter's phone check dialog, and the verify listener handles
 * that dialog's success. A non-zero return code, an empty body or a missing number goes straight
 * to the adapter's parental password lookup.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import org.json.JSONException;
import org.json.JSONObject;

class AdapterTvNewForgetPinUserCodeListener
    implements SDKUserMgr4CELLC.OnGetUserCodeReturnListener
{

    AdapterTvNewForgetPinUserCodeListener(AdapterTvNewForgetPinListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onGetUserCodeReturn(String returnCode, String errmsg, String rsp)
    {
        JSONObject json = null;
        // Reset on every reply; only a later successful phone verification sets it back to true.
        parent.adapter.hasMobileNo = false;
        if ("0".equals(returnCode)) {
            Logger.log("AdapterTvNew", "returncode= " + returnCode + " errmsg= " + errmsg + " rsp= " + rsp);
            if (!TextUtils.isEmpty(rsp))
            {
                try
                {
                    json = new JSONObject(rsp);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                this.parent.adapter.findParentalPassword();
            }
            // json stays null when the body was empty or could not be parsed, so this block runs
            // only for a parsed body.
            if (json != null)
            {
                String mobileNo = json.optString("mobileno");
                if (!TextUtils.isEmpty(mobileNo))
                {
                    this.parent.adapter.showPhoneCheckDialog(mobileNo, new AdapterTvNewForgetPinVerifyListener(this));

                }
                else
                {
                    this.parent.adapter.findParentalPassword();
                }
            }
        } else {
            this.parent.adapter.findParentalPassword();
        }
    }

    final AdapterTvNewForgetPinListener parent;


}
