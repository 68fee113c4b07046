package com.talletia.iptvclient.android.common.event.channel;

/**
 * 全部频道列表查询完成
 */
public class QueryAllChannelListOverEvent {
}
