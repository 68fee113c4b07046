/*
 * Extends PlayInfo with left and right strings, both empty by default, read and written through
 * plain getters and setters.
 */
package com.talletia.iptvclient.android.player.model;

public class PlayInfo2 extends PlayInfo {
    private String left = "";
    private String right = "";
    public String getLeft() {
        return left;
    }
    public void setLeft(String left) {
        this.left = left;
    }
    public String getRight() {
        return right;
    }
    public void setRight(String right) {
        this.right = right;
    }
}
