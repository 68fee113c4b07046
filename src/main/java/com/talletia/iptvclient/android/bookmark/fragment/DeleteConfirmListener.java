/*
 * Confirm button handler for the delete dialog.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final BookMarkNewFragment fragment;
	private final CommonConfirmDialog confirmDialog;

	DeleteConfirmListener(BookMarkNewFragment BookMarkNewFragment, CommonConfirmDialog confirmDialog) {
		this.fragment = BookMarkNewFragment;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// deleteSelected only sends the request, so the dialog closes right away and the result is
		// handled later in deleteSelected's callback.
		fragment.deleteSelected();
		confirmDialog.dismiss();
	}

}
