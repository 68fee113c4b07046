package com.talletia.iptvclient.android.common.event.login;

/**
 * 注销完成
 */
public class LogoutEvent {
}
