package com.talletia.iptvclient.android.common.pay;

/**
 * 订购
 */
public class PayManager {

	/** 订购、鉴权结果回调 (同 PayCallbackHolder.PayCallback) */
	public interface PayCallback extends PayCallbackHolder.PayCallback {
	}
}
