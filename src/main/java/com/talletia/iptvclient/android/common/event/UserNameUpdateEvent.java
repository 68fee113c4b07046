package com.talletia.iptvclient.android.common.event;

/**
 * 用户名已修改
 */
public class UserNameUpdateEvent {
}
