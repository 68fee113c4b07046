package com.talletia.iptvclient.android.common.event.login;

/**
 * 登录状态变化，界面刷新
 */
public class MainThreadEvent {
}
