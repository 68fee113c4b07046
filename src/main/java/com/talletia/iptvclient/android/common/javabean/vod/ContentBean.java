package com.talletia.iptvclient.android.common.javabean.vod;

/**
 * 首页栏目里的一个内容 (已购、热播、趋势列表)
 */
public class ContentBean extends VodContent {
}
