/*
 * Carries the public string parameters of a time-shift play-address query, with no logic.
 */
package com.talletia.androidsdk.service.play;

/**
 * 查询时移播放地址请求
 */
public class QueryShiftPlayURLReq {
    public String columncode;
    public String definition;
    public String mediaservice;
    public String authidsession;
    public String channelcode;
}
