package com.talletia.iptvclient.android.common.javabean.hangup.info;

import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;

/**
 * 挂起的订购项 (同 HangUpItem)
 */
public class HangUpInfo extends HangUpItem {
}
