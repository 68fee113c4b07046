/*
 * A DialogInterface click listener that dismisses the CommonConfirmDialog it was built with,
 * whatever dialogInterface or which value the click reports.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

final class CloseClickListener implements DialogInterface.OnClickListener {
	final CommonConfirmDialog dialog;

	CloseClickListener(CommonConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int which) {
		dialog.dismiss();
	}
}
