/*
 * A single-method callback that BindTerminalListener invokes before showing a binding refusal
 * alert.
 */
package com.talletia.iptvclient.android.player.launcher;

public interface WillPlayListener {
    void onWillPlay();
}
