/*
 * When the confirm dialog's button is clicked, it asks the fragment to delete its selected
 * favorites and then dismisses the stored dialog. The deletion runs before the dismissal.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final FavoriteNewFragment favoriteFragment;
	final CommonConfirmDialog alertDialog;

	ConfirmDeleteListener(FavoriteNewFragment fragment,
						  CommonConfirmDialog commondialog) {
		favoriteFragment = fragment;
		this.alertDialog = commondialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		favoriteFragment.deleteSelected();
		alertDialog.dismiss();
	}
}
