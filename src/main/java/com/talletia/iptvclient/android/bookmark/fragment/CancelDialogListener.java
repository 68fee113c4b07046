/*
 * Cancel button handler for the delete confirmation dialog built in showDeleteConfirm: it only
 * dismisses the dialog, so edit mode and the current selection stay as they were.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final BookMarkNewFragment fragment;
	private final CommonConfirmDialog confirmDialog;

	CancelDialogListener(BookMarkNewFragment BookMarkNewFragment, CommonConfirmDialog confirmDialog) {
		this.fragment = BookMarkNewFragment;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		confirmDialog.dismiss();
	}

}
