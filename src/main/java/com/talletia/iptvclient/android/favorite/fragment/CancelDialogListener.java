/*
 * Dismisses the stored confirm dialog when its cancel button is clicked, leaving the fragment and
 * its selection unchanged; the fragment reference is kept but not used here.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final FavoriteNewFragment favoriteFragment;
	final CommonConfirmDialog alertDialog;

	CancelDialogListener(FavoriteNewFragment fragment,
						 CommonConfirmDialog commonConfirmDialog) {
		this.favoriteFragment = fragment;
		this.alertDialog = commonConfirmDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		alertDialog.dismiss();
	}
}
