package com.talletia.androidsdk.service.play;

import com.talletia.androidsdk.service.bean.BaseReqParams;

/**
 * 获取回看播放url请求参数
 */
public class GetBackPlayUrlReq extends BaseReqParams {
    /**流的来源,1:ott,2:mr,3:m3u8*/
    public String pushtype;
    /**回看节目码流地址,m3u8流特有*/
    public String url;
    /**节目的混合条形码,m3u8流特有*/
    public String mixno;
}
