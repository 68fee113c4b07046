/*
 * Package-private holder that gives code in this package a fixed reference to a push service
 * instance.
 */
package com.talletia.iptvclient.android.common.function.service;

/**
 * 持有推送消息服务，供延时显示消息的任务使用
 */
class MessageSenderHost {

	final PushMessageService service;

	MessageSenderHost(PushMessageService service) {
		this.service = service;
	}
}
