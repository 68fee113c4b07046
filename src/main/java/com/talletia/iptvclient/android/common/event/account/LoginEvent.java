package com.talletia.iptvclient.android.common.event.account;

/**
 * 用户登录
 */
public class LoginEvent {
}
