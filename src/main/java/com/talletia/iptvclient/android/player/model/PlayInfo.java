package com.talletia.iptvclient.android.player.model;

public class PlayInfo {
    protected String value = "";
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }

}
