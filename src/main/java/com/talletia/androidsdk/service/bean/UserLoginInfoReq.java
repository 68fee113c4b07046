/*
 * Holds a login request made of the user name, a terminal flag and an identify code, all given at
 * construction.
 */
package com.talletia.androidsdk.service.bean;

public class UserLoginInfoReq {

    // 用户名
    public String ottuserid;

    public String terminalFlag;

    public String identifycode;

    /**
     * The arguments are stored in the order given and are not checked, so any of them may be null.
     */
    public UserLoginInfoReq(String ottuserid, String terminalFlag, String identifycode) {
        this.ottuserid = ottuserid;
        this.terminalFlag = terminalFlag;
        this.identifycode = identifycode;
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

    public String getIdentifycode() {
        return identifycode;
    }

    public void setIdentifycode(String identifycode) {
        this.identifycode = identifycode;
    }
}
