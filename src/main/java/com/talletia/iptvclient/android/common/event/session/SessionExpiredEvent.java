package com.talletia.iptvclient.android.common.event.session;

/**
 * 会话过期
 */
public class SessionExpiredEvent {
}
