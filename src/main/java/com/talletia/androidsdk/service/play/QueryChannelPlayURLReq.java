package com.talletia.androidsdk.service.play;

/**
 * 查询直播流的播放信息请求使用的参数
 */
public class QueryChannelPlayURLReq {
    /**直播播放频道*/
    public String columncode;
    //播放码率
    public String definition;
    //媒体服务 1 HLS流 2 DASH流
    public String mediaservice;
    //media认证会话ID
    public String  authidsession;
    /**直播播放频道号*/
    public String channelcode;
}
