/*
 * Plain holder for a set-top box's id, MAC, name and user code, each a public string with a
 * matching getter and setter.
 */
package com.talletia.androidsdk.service.bean;

public class STBInfo {
    /**
     * There is no constructor, so all four fields start null until they are assigned.
     */
    public String stbid;
    public String stbmac;
    public String stbname;
    public String stbusercode;

    public String getStbname() {
        return stbname;
    }

    public void setStbname(String stbname) {
        this.stbname = stbname;
    }

    public String getStbid() {
        return stbid;
    }

    public void setStbid(String stbid) {
        this.stbid = stbid;
    }

    public String getStbmac() {
        return stbmac;
    }

    public void setStbmac(String stbmac) {
        this.stbmac = stbmac;
    }

    public String getStbusercode() {
        return stbusercode;
    }

    public void setStbusercode(String stbusercode) {
        this.stbusercode = stbusercode;
    }
}
