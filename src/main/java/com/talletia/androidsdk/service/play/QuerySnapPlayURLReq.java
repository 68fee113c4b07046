/*
 * Carries the public string parameters of a snapshot play-address query; the class has no methods.
 */
package com.talletia.androidsdk.service.play;

/**
 * 快照播放地址参数
 * */
public class QuerySnapPlayURLReq {
    //programcode和snapflag参数为互斥参数,点播单集和栏目快照必输programcode,频道快照时该参数为空
    public String programcode;
    public String definition;
    public String mediaservice;
    //快照标识
    public String snapflag;
}
