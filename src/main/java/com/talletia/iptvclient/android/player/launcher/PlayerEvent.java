/*
 * Value object pairing an int code with an Intent; both are set in the constructor and read
 * through getters.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.content.Intent;

public class PlayerEvent {
    Intent intent;
    int code;

    public PlayerEvent(int code, Intent intent) {
        this.code = code;
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getCode() {
        return code;
    }
}
