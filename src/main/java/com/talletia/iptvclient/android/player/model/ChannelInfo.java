/*
 * Plain bean for a channel's name, code, URL and logo, all null until set. The code has a setter
 * but no getter in this class.
 */
package com.talletia.iptvclient.android.player.model;

public class ChannelInfo {

    private String name;

    private String code;

    private String url;

    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
