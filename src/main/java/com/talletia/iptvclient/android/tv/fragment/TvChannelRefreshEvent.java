/*
 * Carries no data; its type alone signals a TV channel refresh.
 */
package com.talletia.iptvclient.android.tv.fragment;

/**
 * 电视频道数据刷新事件
 */
public class TvChannelRefreshEvent {

    public TvChannelRefreshEvent() {
        super();
    }
}
