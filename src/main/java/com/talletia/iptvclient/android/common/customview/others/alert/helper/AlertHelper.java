/*
 * Shared instance that forwards a string resource id to AlertManager, so the message is dropped
 * when AlertManager has no handler set.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.helper;

import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

/**
 * 提示 (经 AlertManager 显示)
 */
public class AlertHelper {

	private static final AlertHelper instance = new AlertHelper();

	public static AlertHelper getInstance() {
		return instance;
	}

	public void showMessage(int resId) {
		AlertManager.getInstance().show(resId);
	}
}
