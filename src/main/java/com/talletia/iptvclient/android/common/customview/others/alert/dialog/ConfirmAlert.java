/*
 * Builds a standard alert with the given message and OK and Cancel buttons that forward to a
 * Callback. No dialog exists until show is called.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 确定/取消提示框
 */
public class ConfirmAlert {

	public interface Callback {
		void onConfirm();

		void onCancel();
	}

	private final AlertDialog.Builder builder;

	/**
	 * The callback must be non-null, because each button calls it without a check.
	 */
	public ConfirmAlert(Activity activity, String message, final Callback callback) {
		builder = new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				});
	}

	public void show() {
		// Each call builds and shows a new dialog from the same builder.
		builder.show();
	}
}
