/*
 * Holds the code of one programme as a plain mutable value; the code stays null until
 * setProgramCode is called.
 */
package com.talletia.iptvclient.android.player.helper;

/**
 * 播放中订购成功：通知详情页刷新该节目的播放地址
 */
public class OrderResultEvent {
    private String programCode;

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }
}
