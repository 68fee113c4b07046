package com.talletia.iptvclient.android.common.event;

/**
 * 登录流程结束
 */
public class LoginFinishedEvent {
}
