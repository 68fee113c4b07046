/*
 * Holds only the ButtonCallback interface, with one confirm hook and one cancel hook.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.custom;

/**
 * 自定义对话框的按钮回调
 */
public class CommonDialog {

	public interface ButtonCallback {
		void onConfirm();

		void onCancel();
	}
}
