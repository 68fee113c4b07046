/*
 * Keeps one push-message client per process that works through MesMsgNativeSDK. start stores the
 * connection settings in the static config, registers a connectivity receiver once and triggers it
 * straight away. onReceive takes the JSON the native side delivers and turns login, single-message
 * and batch events into ClientListener calls, raising a system notification for a single message
 * when a push activity class is set. Set the listener, and call start, before data arrives.
 */
package com.talletia.androidsdk.mes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.mes.bean.MessageBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息收发客户端：经native推送客户端连接推送服务器，绑定用户，接收消息
 */
public class MesClient2 {
	static final String TAG = MesClient2.class.getSimpleName();

	/** 当前连接配置，网络变化时按它重连 */
	static Config config;

	private static MesClient2 instance;

	private ClientListener listener;

	private Class<?> pushClass;

	private Context context;

	private NetworkChangeReceiver receiver;

	private int notifyId;

	public interface ClientListener {
		void onConfig(MesConfig config);

		void onConnected();

		void onMessage(MessageBean msg);

		void onMessages(MessageBean[] msgs);

		void onNotify(String title, String content, String bodyType, String subBodyType);
	}

	static class Config {
		String host;
		int port;
		String appId;
		String appKey;
		String userName;
		String password;
	}

	public static synchronized MesClient2 getInstance() {
		if (instance == null) {
			instance = new MesClient2();
		}
		return instance;
	}

	public void setListener(ClientListener listener) {
		this.listener = listener;
	}

	public void setPushClass(Class<?> pushClass) {
		this.pushClass = pushClass;
	}

	/**
	 * 开启客户端：按当前网络连接，网络变化时重连
	 */
	public void start(Context context, String host, int port, String appId, String appKey, String userName,
			String password) {
		Config c = new Config();
		c.host = host;
		c.port = port;
		c.appId = appId;
		c.appKey = appKey;
		c.userName = userName;
		c.password = password;
		// Replaces the settings on every call, but the receiver and context from the first call
		// stay, so a later context argument is ignored.
		config = c;
		if (receiver == null) {
			this.context = context.getApplicationContext();
			receiver = new NetworkChangeReceiver(this);
			this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		// Called directly with a null Intent so the receiver acts now instead of waiting for a
		// connectivity broadcast.
		receiver.onReceive(this.context, null);
	}

	public void stop() {
		MesMsgNativeSDK.StopMESClient();
		if (receiver != null) {
			// Clearing the receiver lets a later start register it again; config is kept.
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public void bindUser(String userId, String alias) {
		Logger.debug(TAG, "bind " + userId + " ret: " + MesMsgNativeSDK.BindUser(userId, alias));
	}

	public void unbindUser(String userId, String alias) {
		Logger.debug(TAG, "unbind " + userId + " ret: " + MesMsgNativeSDK.UnbindUser(userId, alias));
	}

	public void setAlias(String alias) {
		Logger.debug(TAG, "alias " + alias + " ret: " + MesMsgNativeSDK.SetAlias(alias));
	}

	/**
	 * native客户端收到的服务器数据
	 */
	public void onReceive(String data) {
		Logger.debug(TAG, "receive: " + data);
		// With no listener the data is dropped, not queued.
		if (listener == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			String type = json.optString("type");
			if ("login".equals(type)) {
				// A login reply counts only with result "0"; e.g. {"type":"login","result":"0"}
				// gives onConfig, then onConnected.
				if (!"0".equals(json.optString("result"))) {
					Logger.warn(TAG, "login refused: " + json.optString("reason"));
					return;
				}
				MesConfig mesConfig = new MesConfig();
				// Reads the static config, so start must have run.
				mesConfig.setServer(new MesConfig.Server(config.host, String.valueOf(config.port)));
				mesConfig.setAccount(new MesConfig.Account(config.userName, config.password));
				listener.onConfig(mesConfig);
				listener.onConnected();
			} else if ("msg".equals(type)) {
				MessageBean msg = new Gson().fromJson(json.getJSONObject("msg").toString(), MessageBean.class);
				listener.onMessage(msg);
				// Only single messages raise a notification; a msgs batch does not, and other
				// types are ignored.
				showNotification(msg);
			} else if ("msgs".equals(type)) {
				listener.onMessages(new Gson().fromJson(json.getJSONArray("msgs").toString(), MessageBean[].class));
			}
		} catch (JSONException e) {
			Logger.warn(TAG, "bad data: " + e.getMessage());
		}
	}

	private void showNotification(MessageBean msg) {
		if (pushClass == null) {
			return;
		}
		// Request code 0 and the same Intent each time, so every notification opens the push
		// class.
		PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, pushClass),
				PendingIntent.FLAG_IMMUTABLE);
		// notifyId is incremented before use, so ids start at 1 and each notification is added
		// instead of replacing the last.
		Notification notification = new Notification.Builder(context).setContentTitle(msg.title)
				.setContentText(msg.content).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentIntent(intent).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++notifyId, notification);
		// Reached only after a notification was posted, so onNotify needs pushClass to be set.
		listener.onNotify(msg.title, msg.content, msg.bodyType, msg.subBodyType);
	}
}
