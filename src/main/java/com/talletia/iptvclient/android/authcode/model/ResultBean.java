/*
 * Holds a returncode and errormsg pair as strings, both read-only through getters.
 */
package com.talletia.iptvclient.android.authcode.model;

/**
 * 发送/校验验证码接口返回的JSON
 */
public class ResultBean {
    private String returncode;
    private String errormsg;

    public String getReturncode() {
        return returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }
}
