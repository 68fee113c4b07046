/*
 * Dismisses the CommonConfirmDialog it holds whenever a DialogInterface click reaches it; neither
 * the dialogInterface passed in nor the which value is read, so it can serve any button.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

/**
 *
 * @类描述：关闭类
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	final CommonConfirmDialog dialog;

	/**
	 * @param dialog
	 * @constructor 创建一个新的实例 DismissClickListener.
	 */
	DismissClickListener(CommonConfirmDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 * int)
	 */
	@Override
	public void onClick(final DialogInterface dialogInterface, final int which) {
		// Acts on the held dialog, which need not be the dialogInterface that reported the click.
		dialog.dismiss();
	}
}
