/*
 * Shows the account-not-complete prompt through AlertDialogHelper, passing isPreempt on unchanged.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Activity;

/**
 * 账号未完善提示 (见 AlertDialogHelper)
 */
public class UserStateDialog {

	public static void show(Activity activity, boolean isPreempt) {
		AlertDialogHelper.showAccountNotPerfect(activity, isPreempt);
	}
}
