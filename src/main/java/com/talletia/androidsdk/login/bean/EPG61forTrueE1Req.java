/*
 * Write-only request bean: passed to LoginRequester.sendRequest, Gson makes each set field a query
 * parameter named as the field, and null fields are left out.
 */
package com.talletia.androidsdk.login.bean;

public class EPG61forTrueE1Req {

    private String clientid;
    private String clientsecret;
    private String password;
    private String trueid;

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public void setClientsecret(String clientsecret) {
        this.clientsecret = clientsecret;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTrueid(String trueid) {
        this.trueid = trueid;
    }
}
