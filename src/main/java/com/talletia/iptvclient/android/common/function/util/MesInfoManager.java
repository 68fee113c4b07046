/*
 * Holds the most recently stored push message in one process-wide instance. The message is null
 * until setCurrentMessage is first called, and each call replaces the previous one.
 */
package com.talletia.iptvclient.android.common.function.util;

import com.talletia.androidsdk.mes.bean.MessageBean;

/**
 * 最近收到的推送消息
 */
public class MesInfoManager {

	private static final MesInfoManager instance = new MesInfoManager();

	private MessageBean currentMessage;

	public static MesInfoManager getInstance() {
		return instance;
	}

	public MessageBean getCurrentMessage() {
		return currentMessage;
	}

	public void setCurrentMessage(MessageBean message) {
		currentMessage = message;
	}
}
