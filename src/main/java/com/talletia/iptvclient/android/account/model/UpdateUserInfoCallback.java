/*
 * Handles the server reply to a user-info update. It holds the values that AccountModelImpl sent,
 * and on return code "0" it rebuilds a UserDetailBean from them, ignoring resultJson, and passes
 * it to onDetailLoaded. Two specific codes are turned into localized messages read through the
 * model's context. Any other code passes the server's errormsg to onAuthError.
 */
package com.talletia.iptvclient.android.account.model;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.AccountApi;

class UpdateUserInfoCallback implements SDKUserMgr4CELLC.OnUpdateUserInfoReturnListener {
     /**
      * Used only for its context when resolving error strings.
      */
     final AccountModelImpl model;
    final String address;
    final String username;
    final String email;
    final String suburb;
    final String mobileNo;
    final String name;
    final String surname;
    /**
     * Each flag is null, true or false, matching the three-way emailisvalid and mobileisvalid
     * values of the request.
     */
    final Boolean mobileValid;
    final Boolean emailValid;
     final AccountApi.ResultCallback callback;

    UpdateUserInfoCallback(AccountModelImpl model, String address, String username, String email, String suburb, String mobileNo, String name, String surname, Boolean mobileValid, Boolean emailValid, AccountApi.ResultCallback callback) {
        this.model = model;
        this.address = address;
        this.username = username;
        this.email = email;
        this.suburb = suburb;
        this.mobileNo = mobileNo;
        this.name = name;
        this.surname = surname;
        this.mobileValid = mobileValid;
        this.emailValid = emailValid;
        this.callback = callback;
    }

    @Override
    public void onUpdateUserInfoReturn(String code, String errormsg, String resultJson) {
        Logger.debug(AccountModelImpl.TAG, "#UserTask #updateUserInfo: returncode = " + code + " errormsg = " + errormsg + " resultJson = " + resultJson);
        // On success the bean's values come from the request, not from resultJson.
        if ("0".equals(code)) {
            UserDetailBean userDetailBean = new UserDetailBean();
            userDetailBean.setAddress(address);
            userDetailBean.setUsername(username);
            userDetailBean.setEmail(email);
            userDetailBean.setSuburb(suburb);
            userDetailBean.setMobileno(mobileNo);
            userDetailBean.setName(name);
            userDetailBean.setSurname(surname);
            //还原isValid状态
            if (mobileValid == null) {
                userDetailBean.setMobileisvalid("");
            } else if (mobileValid) {
                userDetailBean.setMobileisvalid("1");
            } else {
                userDetailBean.setMobileisvalid("0");
            }
            if (emailValid == null) {
                userDetailBean.setEmailisvalid("");
            } else if (emailValid) {
                userDetailBean.setEmailisvalid("1");
            } else {
                userDetailBean.setEmailisvalid("0");
            }
            callback.onDetailLoaded(userDetailBean);
        }else if("70105805".equals(code)){
            callback.onAuthError(model.context.getResources().getString(R.string.email_has_been_registered));
        }else if("70105804".equals(code)){
            callback.onAuthError(model.context.getResources().getString(R.string.phone_number_has_been_registered));
        }
        else {
            // Any other code, including a null code, reports errormsg as given.
            callback.onAuthError(errormsg);
        }

    }
}
