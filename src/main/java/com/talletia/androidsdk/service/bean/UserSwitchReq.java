/*
 * Holds a request to set a switch value of a given type, with a password that is added separately
 * through setPassword.
 */
package com.talletia.androidsdk.service.bean;

public class UserSwitchReq {

    public String password;

    // 开关值
    public String switchvalue;

    /**
     * This is a primitive int, unlike the other fields, so it can never be null.
     */
    public int switchtype;

    /**
     * The password is not a constructor argument and stays null until setPassword is called.
     */
    public UserSwitchReq(String switchvalue, int switchtype) {
        this.switchvalue = switchvalue;
        this.switchtype = switchtype;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSwitchvalue() {
        return switchvalue;
    }

    public void setSwitchvalue(String switchvalue) {
        this.switchvalue = switchvalue;
    }

    public int getSwitchtype() {
        return switchtype;
    }

    public void setSwitchtype(int switchtype) {
        this.switchtype = switchtype;
    }

}
