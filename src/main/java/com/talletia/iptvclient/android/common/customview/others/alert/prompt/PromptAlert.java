/*
 * Eagerly created singleton with no state of its own; show only passes the string resource id on
 * to the shared AlertManager.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.prompt;

import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

/**
 * 网络状态提示 (经 AlertManager 显示)
 */
public class PromptAlert {

	private static final PromptAlert instance = new PromptAlert();

	public static PromptAlert getInstance() {
		return instance;
	}

	public void show(int resId) {
		AlertManager.getInstance().show(resId);
	}
}
