/*
 * Keeps one shared client instance that forwards its work to the MesClient2 singleton. The first
 * getInstance call runs the constructor, which registers a listener on MesClient2 and opens a
 * push-message store over the shared database helper. start runs only when the license flag is
 * set, while stop, setPushClass, bindUser, setAlias and unbindUser pass their arguments straight
 * through. queryPlayStatus is separate from that path: it posts a small JSON body over HTTP, and
 * PlayStatusHandler hands the reply to the caller's callback.
 */
package com.talletia.androidsdk.mes;

import android.content.Context;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.database.DatabaseManager;
import com.talletia.androidsdk.license.LicenseManager;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.mes.bean.MessageBean;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 消息管理点类 用于注册 注销用户信息，同时设置回调函数 不能单独使用getinstance 函数需要配置
 */

public class MesClient {
	static final String TAG = MesClient.class.getSimpleName();
	/** 消息收发客户端的实例对象 */
	static MesClient instance;
	MesCallback callback;

	PushMsgStore store;
	private DatabaseManager dbManager;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it with MesClient2.
	 */
	private MesClient2.ClientListener clientListener = new ClientListenerImpl(this);

	public void setCallback(MesCallback callback) {
		this.callback = callback;
	}

	/** 获取唯一实例化的对象 */
	public static MesClient getInstance() {
		// The first call builds the instance, and that opens the database through
		// AppContext.getContext().
		if (instance == null) {
			instance = new MesClient();
		}
		return instance;
	}

	/** 构造函数 */
	private MesClient() {
		MesClient2.getInstance().setListener(clientListener);
		dbManager = DatabaseManager.getInstance(AppContext.getContext());
		store = new PushMsgStore(dbManager.getHelper());
	}

	/**
	 * 开启消息收发客户端
	 * 
	 * @param context
	 *            上下文
	 * @param host
	 *            域名或者ip地址
	 * @param port
	 *            端口
	 * @param appId
	 * @param appKey
	 * @param userName
	 * @param password
	 */
	public void start(Context context, final String host, final int port, final String appId, final String appKey,
			final String userName, final String password) {
		// When the flag is false, start logs a warning and returns, so MesClient2 is never
		// started.
		if(!LicenseManager.valid){
			Logger.warn(TAG,"license invalidate");
			return;
		}
		MesClient2.getInstance().start(context, host, port, appId, appKey, userName, password);
	}

	/** 停止消息收发客户端 */
	public void stop() {
		MesClient2.getInstance().stop();
	}

	/**
	 * 设置推送通知显示在那个Activity上
	 * 
	 *
	 */
	public void setPushClass(Class<?> pushClass) {
		MesClient2.getInstance().setPushClass(pushClass);
	}

	/**
	 * 绑定用户
	 * 
	 * @param userId
	 * @param alias
	 */
	public void bindUser(String userId, String alias) {
		MesClient2.getInstance().bindUser(userId, alias);
	}
	public void setAlias(String alias) {
		MesClient2.getInstance().setAlias(alias);
	}

	public void unbindUser(String userId, String alias) {
		MesClient2.getInstance().unbindUser(userId, alias);
	}

	public interface MesCallback {
		public void onConfig(MesConfig config);

		public void onConnected();

		public void onMessage(MessageBean msg);

		public void onMessages(MessageBean[] msgs);

		public void onNotify(String title, String content, String bodyType, String subBodyType);
	}

	public interface PlayStatusCallback {
		public void onQueryResult(String result, String msg, String data);
	}

	public void queryPlayStatus(String url, HashMap<String,String> params, PlayStatusCallback callback) {

		// The path is appended as is, so a base of "a" becomes "a/terminalplaystatusquery".
		url += "/terminalplaystatusquery";
		JSONObject json = new JSONObject();

		// Only "usercode" is copied from params. With null params the body is "{}", and a missing
		// usercode also leaves it "{}", because org.json drops a key put with a null value.
		if(params != null) {
			try {
				json.put("usercode",params.get("usercode"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		request.addHeader("charset","utf-8");
		request.setBody(json.toString());

		final MesClient.PlayStatusCallback statusCallback = callback;

		request.request(url, "POST", new PlayStatusHandler(this, statusCallback));
	}
}
