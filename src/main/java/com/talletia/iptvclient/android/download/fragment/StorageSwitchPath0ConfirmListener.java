/*
 * Runs when the switch is confirmed: it sets storage type 0, then updates the selected icon on the
 * fragment held by the click listener that opened the dialog.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.download.DownloadManager;

class StorageSwitchPath0ConfirmListener implements android.content.DialogInterface.OnClickListener{

	final StorageSwitchPath0ClickListener parent;

	StorageSwitchPath0ConfirmListener(StorageSwitchPath0ClickListener param){
		parent = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked, because this listener is registered only for the positive button.
		DownloadManager.getInstance().setStorageType(0);
		parent.fragment.updateSelectedIcon();
	}
}
