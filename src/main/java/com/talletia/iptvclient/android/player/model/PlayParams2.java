/*
 * Plain holder for one stream's playback parameters: token, content id and device id, plus int
 * start time, end time, bitrate, quality and position. Token, content id, bitrate and quality have
 * setters but no getters. Device id has a getter but no setter, so it is never set within this
 * class.
 */
package com.talletia.iptvclient.android.player.model;

public class PlayParams2 {
    private String token;
    private String contentId;
    private int startTime;
    private int endTime;
    private int bitrate;
    private int quality;
    private int position;
    private String deviceId;
    public String getDeviceId() {
        return deviceId;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
    public int getStartTime() {
        return startTime;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public int getEndTime() {
        return endTime;
    }
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
    public void setQuality(int quality) {
        this.quality = quality;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
