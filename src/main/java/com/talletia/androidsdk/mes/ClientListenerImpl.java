/*
 * Passes MesClient2 events on to MesClient: every received message is first saved in client.store,
 * then each event goes to client.callback if one is set.
 */
package com.talletia.androidsdk.mes;

import com.talletia.androidsdk.mes.bean.MessageBean;

/**
 * 消息客户端回调：保存收到的消息并转给应用的回调
 */
class ClientListenerImpl implements MesClient2.ClientListener {
	final MesClient client;

	ClientListenerImpl(MesClient client) {
		this.client = client;
	}

	@Override
	public void onConfig(MesConfig config) {
		if (client.callback != null) {
			client.callback.onConfig(config);
		}
	}

	@Override
	public void onConnected() {
		if (client.callback != null) {
			client.callback.onConnected();
		}
	}

	@Override
	public void onMessage(MessageBean msg) {
		// Saving comes before the null check, so messages are stored even with no callback.
		client.store.save(msg);
		if (client.callback != null) {
			client.callback.onMessage(msg);
		}
	}

	@Override
	public void onMessages(MessageBean[] msgs) {
		// Each element is saved in array order before one batch callback.
		for (MessageBean msg : msgs) {
			client.store.save(msg);
		}
		if (client.callback != null) {
			client.callback.onMessages(msgs);
		}
	}

	@Override
	public void onNotify(String title, String content, String bodyType, String subBodyType) {
		if (client.callback != null) {
			client.callback.onNotify(title, content, bodyType, subBodyType);
		}
	}
}
