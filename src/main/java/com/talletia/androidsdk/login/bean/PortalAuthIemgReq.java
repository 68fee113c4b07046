/*
 * Request bean for portal authentication; LoginController.relogin fills only Domain, UserID and
 * UserToken and sends it as request 1075.
 */
package com.talletia.androidsdk.login.bean;

public class PortalAuthIemgReq {

    /**
     * Capitalized names are the query keys Gson produces; STBID, TerminalFlag, TerminalOsType,
     * AuthStr and EmgInfo stay null unless set, and are then left out of the URL.
     */
    private String Domain;
    private String STBID;
    private String TerminalFlag;
    private String TerminalOsType;
    private String UserID;
    private String UserToken;
    private String AuthStr;
    private String EmgInfo;

    public void setDomain(String domain) {
        this.Domain = domain;
    }

    public void setSTBID(String stbid) {
        this.STBID = stbid;
    }

    public void setTerminalFlag(String terminalFlag) {
        this.TerminalFlag = terminalFlag;
    }

    public void setTerminalOsType(String terminalOsType) {
        this.TerminalOsType = terminalOsType;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public void setUserToken(String userToken) {
        this.UserToken = userToken;
    }

    public void setAuthStr(String authStr) {
        this.AuthStr = authStr;
    }

    public void setEmgInfo(String emgInfo) {
        this.EmgInfo = emgInfo;
    }
}
