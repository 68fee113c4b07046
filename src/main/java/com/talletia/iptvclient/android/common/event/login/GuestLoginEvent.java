package com.talletia.iptvclient.android.common.event.login;

/**
 * 游客登录完成
 */
public class GuestLoginEvent {
}
