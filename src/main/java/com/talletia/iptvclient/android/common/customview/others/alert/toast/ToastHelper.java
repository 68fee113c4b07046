/*
 * Eagerly created singleton whose show passes the resource id to AlertManager, the same call
 * PromptAlert makes, so both display identically.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.toast;

import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

/**
 * 提示 (经 AlertManager 显示)
 */
public class ToastHelper {

	private static final ToastHelper instance = new ToastHelper();

	public static ToastHelper getInstance() {
		return instance;
	}

	public void show(int resId) {
		AlertManager.getInstance().show(resId);
	}
}
