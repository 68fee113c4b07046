/*
 * Holds one message string that starts empty rather than null and can be replaced.
 */
package com.talletia.iptvclient.android.player.launcher;

public class PlayerMessage {
    public String message = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
