/*
 * Holds the values for an SMS code request: the user id and terminal flag are given at
 * construction, and the code and password are filled in later through setters. All four fields are
 * public, so they can also be set directly.
 */
package com.talletia.androidsdk.service.bean;

public class SMSCodeReq {

    // 验证码
    public String authinfo;

    // 用户密码
    public String password;

    // 用户名
    public String ottuserid;

    public String terminalFlag; // distinguishType

    /**
     * The phone number is stored as the user id and the second argument as the terminal flag;
     * authinfo and password stay null until set.
     */
    public SMSCodeReq(String phoneNumber, String mDistinguishType) {
        this.ottuserid = phoneNumber;
        this.terminalFlag = mDistinguishType;
    }

    public String getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOttuserid() {
        return ottuserid;
    }

    public void setOttuserid(String ottuserid) {
        this.ottuserid = ottuserid;
    }

    public String getTerminalFlag() {
        return terminalFlag;
    }

    public void setTerminalFlag(String terminalFlag) {
        this.terminalFlag = terminalFlag;
    }
}
