package com.talletia.iptvclient.android.common.events.user;

/**
 * 用户无效 (未激活或已停用)
 */
public class InvalidUserEvent {
}
