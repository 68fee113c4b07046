package com.talletia.androidsdk.service.play;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 获取广告播放url请求参数
 */
public class GetAdPlayUrlReq extends BaseReqParams {
    /**内容编码*/
    public String contentcode;
    /**终端标识*/
    public String terminalflag;
}
