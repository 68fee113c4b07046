/*
 * Holds a single usercode string, exposed only through a getter.
 */
package com.talletia.iptvclient.android.account.model;

/**
 * 用户编码(queryUserCode返回的JSON)
 */
public class UserCodeBean {
    private String usercode;

    public String getUsercode() {
        return usercode;
    }
}
