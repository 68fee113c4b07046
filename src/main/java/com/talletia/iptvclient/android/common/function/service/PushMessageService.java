/*
 * Unbound service that, on each start command, reads the message server address from config and
 * starts MesClient with this service as the callback and the account's user and session ids. Each
 * received message is stored in MesInfoManager and signalled to the handler; package-private
 * helpers check foreground state, show text through AlertManager or broadcast to
 * ShowNotificationReceiver.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.mes.MesClient;
import com.talletia.androidsdk.mes.MesConfig;
import com.talletia.androidsdk.mes.bean.MessageBean;
import com.talletia.iptvclient.android.common.ActivityLifecycleListener;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.function.receiver.ShowNotificationReceiver;
import com.talletia.iptvclient.android.common.function.util.MesInfoManager;

/**
 * 推送消息服务：连接消息服务器 (Mes_Server_Domain, host:port)，收到的消息交给通知广播
 */
public class PushMessageService extends Service implements MesClient.MesCallback {

	private static final String TAG = "PushMessageService";

	/**
	 * Set in onCreate and cleared in onDestroy, so package code sees either the running instance
	 * or null.
	 */
	static PushMessageService service;

	private PushMessageHandler handler;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		service = this;
		handler = new PushMessageHandler(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String domain = AppConfig.getConfig("Mes_Server_Domain");
		// Without a colon no connection is attempted; only a warning is logged.
		if (domain != null && domain.contains(":")) {
			String host = domain.substring(0, domain.lastIndexOf(':'));
			int port = Integer.parseInt(domain.substring(domain.lastIndexOf(':') + 1));
			String userId = AccountManager.getInstance().getUserId();
			MesClient.getInstance().setCallback(this);
			MesClient.getInstance().start(this, host, port, getPackageName(), "", userId,
					AccountManager.getInstance().getSessionId());
		} else {
			Logger.warn(TAG, "no message server: " + domain);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Stops the client connection opened in onStartCommand before the static reference is
		// cleared.
		MesClient.getInstance().stop();
		service = null;
		super.onDestroy();
	}

	final boolean canShowMessage() {
		return ActivityLifecycleListener.isAppForeground();
	}

	final void showMessage(String id, String type, String content) {
		Logger.debug(TAG, "show message " + id + " type " + type);
		AlertManager.getInstance().show(content);
	}

	/** 把当前消息交给通知广播 */
	final void processPushMessage() {
		sendBroadcast(new Intent(this, ShowNotificationReceiver.class));
	}

	@Override
	public void onConfig(MesConfig config) {
		Logger.debug(TAG, "onConfig");
	}

	@Override
	public void onConnected() {
		Logger.debug(TAG, "connected to message server");
	}

	@Override
	public void onMessage(MessageBean msg) {
		MesInfoManager.getInstance().setCurrentMessage(msg);
		// The handler message carries no payload; the bean itself is passed only through
		// MesInfoManager.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onMessages(MessageBean[] msgs) {
		// Beans are handled in array order, each with its own store and handler signal.
		for (MessageBean msg : msgs) {
			onMessage(msg);
		}
	}

	@Override
	public void onNotify(String title, String content, String bodyType, String subBodyType) {
		Logger.debug(TAG, "notify " + title + ": " + content);
	}
}
