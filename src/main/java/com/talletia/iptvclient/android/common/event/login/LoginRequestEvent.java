package com.talletia.iptvclient.android.common.event.login;

/**
 * 请求登录
 */
public class LoginRequestEvent {
}
