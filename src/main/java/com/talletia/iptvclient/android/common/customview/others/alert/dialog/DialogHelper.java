/*
 * Static shortcuts to AlertDialogHelper: show(activity) opens the login-required prompt, and
 * show(activity, isPreempt) opens the account-not-complete prompt.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Activity;

/**
 * 请先登录、账号未完善提示 (见 AlertDialogHelper)
 */
public class DialogHelper {

	public static void show(Activity activity) {
		AlertDialogHelper.showLoginRequired(activity);
	}

	public static void show(Activity activity, boolean isPreempt) {
		AlertDialogHelper.showAccountNotPerfect(activity, isPreempt);
	}
}
