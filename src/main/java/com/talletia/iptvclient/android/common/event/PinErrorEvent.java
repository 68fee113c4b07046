package com.talletia.iptvclient.android.common.event;

/**
 * 童锁密码错误
 */
public class PinErrorEvent {
}
