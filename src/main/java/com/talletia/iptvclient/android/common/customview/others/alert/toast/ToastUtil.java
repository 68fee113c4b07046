/*
 * Static helper that shows a message as a short-duration Toast in the given context.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 直接显示 Toast
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
