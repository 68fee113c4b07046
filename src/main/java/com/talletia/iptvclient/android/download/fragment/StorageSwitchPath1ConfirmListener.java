/*
 * Runs when the switch is confirmed: it sets storage type 1, then updates the selected icon on the
 * fragment held by the click listener that opened the dialog.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.download.DownloadManager;

class StorageSwitchPath1ConfirmListener implements android.content.DialogInterface.OnClickListener{
	final StorageSwitchPath1ClickListener parent;

	StorageSwitchPath1ConfirmListener(StorageSwitchPath1ClickListener param){
		parent = param;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt){
		// The button index is ignored, because this listener is registered only for the positive
		// button.
		DownloadManager.getInstance().setStorageType(1);
		parent.fragment.updateSelectedIcon();
	}
}
