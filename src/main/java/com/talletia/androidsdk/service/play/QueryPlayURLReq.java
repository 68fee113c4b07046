package com.talletia.androidsdk.service.play;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 查询播放地址请求参数
 */
public class QueryPlayURLReq  extends BaseReqParams {
    /**
     * 具体的播放频道，回看和直播都是指具体的频道名,指从哪个频道进入
     */
    public String columncode;
    /**
     * playtime 参数为播放开始时间.
     * 对于直播时移播放来说, 表示从直播时移的哪个时间点开始播放；
     * 对于回看播放来说, 是所看节目单的开始时间, 如果想从中间时间点播放该节目, 在参数 breakpoint 设置
     */
    public String playtime;
    /**频道号*/
    public String channelcode;
    /**断点播放位置*/
    public String breakpoint;
    /**播放业务的类型*/
    public String contenttype;
    //内容编码
    public String contentcode;
    /**是否为内部编码*/
    public String isinnercode;
    /**流清晰度*/
    public String definition;
    //  媒体服务(1：HLS,2：DASH)
    public String mediaservice;
    //是否鉴权
    public String isdoauth;
    //终端标识
    public String terminalflag;
}
