/*
 * Applies a confirmed switch to storage type 1, then redraws the fragment's check icons so the sd
 * row shows as chosen.
 */
package com.talletia.iptvclient.android.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.download.DownloadManager;

class SdPathConfirmListener implements DialogInterface.OnClickListener {
	final SdPathClickListener parentListener;

	SdPathConfirmListener(SdPathClickListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onClick(DialogInterface dlg, int id) {
		DownloadManager.getInstance().setStoragePathType(1);
		// The fragment is reached through the click listener that built the dialog.
		parentListener.fragment.refreshSelectedStorage();
	}
}
