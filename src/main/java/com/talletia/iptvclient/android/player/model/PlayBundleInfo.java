/*
 * Extends PlayInfo with two string fields, first and second, which start empty rather than null
 * and have plain getters and setters.
 */
package com.talletia.iptvclient.android.player.model;

public class PlayBundleInfo  extends PlayInfo{
    private String first = "";
    private String second = "";

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }


}
