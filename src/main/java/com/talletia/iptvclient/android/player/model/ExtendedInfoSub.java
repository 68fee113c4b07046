/*
 * Adds a subExtra string, empty by default, on top of PlayParams' extra and the PlayInfo fields.
 */
package com.talletia.iptvclient.android.player.model;

public class ExtendedInfoSub extends PlayParams{
    private String subExtra = "";

    public String getSubExtra() {
        return subExtra;
    }

    public void setSubExtra(String subExtra) {
        this.subExtra = subExtra;
    }
}
