package com.talletia.iptvclient.android.player.event;

/**
 * 订购成功后通知播放的事件
 */
public class PlayEvent {
    private String playId;

    public void setPlayId(String playId) {
        this.playId = playId;
    }
}
