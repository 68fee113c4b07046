/*
 * Plain holder of seven strings, each with a getter and setter. Unlike the capitalized-field
 * beans, it does not extend BaseReq, and its fields have no initializers.
 */
package com.talletia.androidsdk.login.bean;

public class EPG63forTrueE2Req {

    /**
     * All fields start null, so each getter returns null until its setter runs, and callers must
     * handle that.
     */
    private String accesstoken;
    private String terminaltype;
    private String terminalostype;
    private String stbmac;
    private String stbcode;
    private String thirdsystype;
    private String ssoid;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        // "this." is required because the parameter has the same name as the field; without it the
        // parameter would be assigned to itself.
        this.accesstoken = accesstoken;
    }

    public String getTerminaltype() {
        return terminaltype;
    }

    public void setTerminaltype(String terminaltype) {
        this.terminaltype = terminaltype;
    }

    public String getTerminalostype() {
        return terminalostype;
    }

    public void setTerminalostype(String terminalostype) {
        this.terminalostype = terminalostype;
    }

    public String getStbmac() {
        return stbmac;
    }

    public void setStbmac(String stbmac) {
        this.stbmac = stbmac;
    }

    public String getStbcode() {
        return stbcode;
    }

    public void setStbcode(String stbcode) {
        this.stbcode = stbcode;
    }

    public String getThirdsystype() {
        return thirdsystype;
    }

    public void setThirdsystype(String thirdsystype) {
        this.thirdsystype = thirdsystype;
    }

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }
}
