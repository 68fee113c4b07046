/*
 * Carries TVOD play-address query parameters as public strings, each null until the caller assigns
 * it.
 */
package com.talletia.androidsdk.service.play;

/**
 * tvod play url 参数对象
 * */
public class QueryTvodPlayURLReq {
    public String definition;
    public String mediaservice;
    public String authidsession;
    //预览片
    public String prevuecode;
    public String channelcode;
}
