/*
 * Event object carrying one EventType, EMPTYMESSAGE or STOPPLAYER, set at construction.
 */
package com.talletia.iptvclient.android.player.launcher;

public class PlayerStopEvent {
   public EventType type;

    public PlayerStopEvent(EventType inputType) {
        type = inputType;
    }

    public enum EventType {
        EMPTYMESSAGE,STOPPLAYER
    }
}
