/*
 * Extends PlayInfo with a single extra string that defaults to empty.
 */
package com.talletia.iptvclient.android.player.model;

public class PlayParams extends PlayInfo{
    private String extra = "";
    public String getExtra() {
        return extra;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
