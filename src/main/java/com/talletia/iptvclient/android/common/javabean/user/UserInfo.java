/*
 * Holds user profile fields read from a JSON object by fromJson, which fills every field through
 * its setter. Only status and name have getters. The other fields have package-private access, so
 * code in this package can read them directly.
 */
package com.talletia.iptvclient.android.common.javabean.user;

import com.talletia.androidsdk.log.Logger;

import org.json.JSONObject;

public class UserInfo {

    /**
     * 用户状态
     */
    String status;

    /**
     * 是否用户已认证 0：用户未认证 1：用户待认证 2：用户已认证
     */
    String isvalidated;

    /**
     * 最近更新日期
     */
    String lastpayment;

    /**
     * 手机号
     */
    String mobileno;

    /**
     * 电子邮箱
     */
    String email;

    /**
     * 姓
     */
    String name;

    /**
     * 名
     */
    String surname;

    /**
     * 地址
     */
    String address;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLastpayment(String lastpayment) {
        this.lastpayment = lastpayment;
    }

    public void setIsvalidated(String isvalidated) {
        this.isvalidated = isvalidated;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public static UserInfo fromJson(JSONObject jsonObject) {
        // Always returns a non-null UserInfo. A null argument is logged at debug level and gives
        // an instance with all fields null. A JSON object gives each field its optString value, so
        // a missing key becomes an empty string.
        UserInfo userInfo = new UserInfo();
        if (jsonObject != null) {
            userInfo.setAddress(jsonObject.optString("address"));
            userInfo.setEmail(jsonObject.optString("email"));
            userInfo.setIsvalidated(jsonObject.optString("isvalidated"));
            userInfo.setLastpayment(jsonObject.optString("lastpayment"));
            userInfo.setMobileno(jsonObject.optString("mobileno"));
            userInfo.setName(jsonObject.optString("name"));
            userInfo.setStatus(jsonObject.optString("status"));
            userInfo.setSurname(jsonObject.optString("surname"));
        } else {
            Logger.d("UserInfo", "jsonObject is null!");
        }
        return userInfo;
    }
}
