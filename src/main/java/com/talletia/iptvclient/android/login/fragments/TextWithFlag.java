/*
 * Mutable pair of a text and a boolean flag; getText turns a null text into an empty string, so
 * callers never get null from it.
 */
package com.talletia.iptvclient.android.login.fragments;

public class TextWithFlag {
    String text;
    boolean flag;

    public TextWithFlag(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
