/*
 * Opens the login-required prompt through AlertDialogHelper from any Context.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.content.Context;

/**
 * 请先登录提示 (见 AlertDialogHelper)
 */
public class LoginPromptDialog {

	public static void showDialog(Context context) {
		AlertDialogHelper.showLoginRequired(context);
	}
}
