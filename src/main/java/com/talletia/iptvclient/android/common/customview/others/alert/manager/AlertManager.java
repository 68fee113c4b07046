/*
 * Routes every alert through one Handler set by setHandler. Text goes out as message what 0 and a
 * string resource id as what 1, and all the show, showMessage, showToast and showAlert variants
 * reduce to these two.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.manager;

import android.os.Handler;

import com.talletia.androidsdk.log.Logger;

/**
 * 全局提示：把文字 (what 0) 或字符串资源 (what 1) 交给应用的提示 Handler 显示为 Toast
 */
public class AlertManager {

	private static final AlertManager instance = new AlertManager();

	private Handler handler;

	public static AlertManager getInstance() {
		return instance;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private void send(int what, Object obj) {
		// Before setHandler is called, alerts are logged and discarded rather than queued.
		if (handler == null) {
			Logger.warn("AlertManager", "no handler, alert dropped: " + obj);
			return;
		}
		// obtainMessage binds the message to this handler, so it is processed on that handler's
		// thread.
		handler.obtainMessage(what, obj).sendToTarget();
	}

	public void show(String message) {
		send(0, message);
	}

	public void show(int resId) {
		send(1, resId);
	}

	public void showMessage(String message) {
		show(message);
	}

	public void showMessage(int resId) {
		show(resId);
	}

	public void showToast(String message) {
		show(message);
	}

	public void showToast(int resId) {
		show(resId);
	}

	public void showAlert(int resId) {
		show(resId);
	}
}
