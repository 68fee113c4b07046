package com.talletia.androidsdk.service.play;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 获取多清晰度的播放url请求参数
 */
public class GetMultiDefinitionUrlReq extends BaseReqParams {
    /**节目code*/
    public String programcode;
    /**vod连续剧code*/
    public String seriesprogramcode;
    /**媒体服务,1:HLS,2:DASH*/
    public String mediaservice;
    /**认证类型*/
    public String authtype;
    /**vod连续剧分集的类型*/
    public String programtype;
}
