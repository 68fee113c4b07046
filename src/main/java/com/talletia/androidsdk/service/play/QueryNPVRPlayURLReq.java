package com.talletia.androidsdk.service.play;

/**
 * 查询NPVR播放信息请求使用的参数
 */
public class QueryNPVRPlayURLReq {
    //预览片code
    public String prevuecode;
    //录播码率
    public String definition;
    //服务类型：1 HLS流  2 DASH
    public String mediaservice;
    //认证session ID
    public String authidsession;
    /**
     * Like the other Query*Req classes, no BaseReqParams parent; unset fields stay null.
     */
    public String channelcode;
    public String npvrcode;
}
