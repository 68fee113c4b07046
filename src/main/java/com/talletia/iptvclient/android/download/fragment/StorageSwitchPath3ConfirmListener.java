/*
 * Runs when the switch is confirmed: it sets storage type 3, then updates the selected icon on the
 * fragment held by the click listener that opened the dialog.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.download.DownloadManager;

class StorageSwitchPath3ConfirmListener implements android.content.DialogInterface.OnClickListener{
	final StorageSwitchPath3ClickListener parent;

	StorageSwitchPath3ConfirmListener(StorageSwitchPath3ClickListener param){
		parent = param;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt){
		// The button index is ignored, because this listener is registered only for the positive
		// button.
		DownloadManager.getInstance().setStorageType(3);
		parent.fragment.updateSelectedIcon();
	}
}
