package com.talletia.iptvclient.android.common.event;

/**
 * 摇一摇回看
 */
public class ShakeBackPlayEvent {
}
