package com.talletia.androidsdk.service.play;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
    播放通知请求参数
 */
public class PlayNotifyReq extends BaseReqParams {
    /**播放业务的类型*/
    public String contenttype;
    /**节目的编码*/
    public String programcode;
    /**频道code*/
    public String columncode;
    /**流清晰度*/
    public String definition;
}
