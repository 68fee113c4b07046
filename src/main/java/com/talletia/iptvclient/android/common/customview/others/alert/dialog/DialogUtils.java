/*
 * Static shortcuts to AlertDialogHelper: showLoginDialog opens the login-required prompt and
 * showActivateDialog opens the account-not-complete prompt, with isPreempt passed on.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * 请先登录、账号未完善提示 (见 AlertDialogHelper)
 */
public class DialogUtils {

	public static void showLoginDialog(Context context) {
		AlertDialogHelper.showLoginRequired(context);
	}

	public static void showActivateDialog(Activity activity, Boolean isPreempt) {
		AlertDialogHelper.showAccountNotPerfect(activity, isPreempt);
	}
}
