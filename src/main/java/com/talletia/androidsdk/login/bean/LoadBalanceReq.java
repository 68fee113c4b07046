/*
 * Write-only request bean for LoginRequester.sendRequest, which turns its fields into query
 * parameters through Gson.
 */
package com.talletia.androidsdk.login.bean;

public class LoadBalanceReq {

    /**
     * Field names keep their capitals because Gson uses them as parameter keys, so a
     * setAccountType value is sent as AccountType=...; fields never set stay null and are omitted.
     */
    private String AccountType;
    private String Domain;
    private String TerminalFlag;
    private String UserID;
    private String UserIP;
    private String TerminalOsType;

    public void setAccountType(String accountType) {
        this.AccountType = accountType;
    }

    public void setDomain(String domain) {
        this.Domain = domain;
    }

    public void setTerminalFlag(String terminalFlag) {
        this.TerminalFlag = terminalFlag;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public void setUserIP(String userIP) {
        this.UserIP = userIP;
    }

    public void setTerminalOsType(String terminalOsType) {
        this.TerminalOsType = terminalOsType;
    }
}
