package com.talletia.iptvclient.android.common.order.pay;

import com.talletia.iptvclient.android.common.pay.PayCallbackHolder;

/**
 * 订购、鉴权结果回调 (同 PayCallbackHolder.PayCallback)
 */
public interface PayCallback extends PayCallbackHolder.PayCallback {
}
