/*
 * Applies a confirmed switch to storage type 0, then redraws the fragment's check icons so the rom
 * row shows as chosen.
 */
package com.talletia.iptvclient.android.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.download.DownloadManager;

class RomPathConfirmListener implements DialogInterface.OnClickListener {
	final RomPathClickListener parentListener;

	RomPathConfirmListener(RomPathClickListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onClick(DialogInterface dlg, int id) {
		DownloadManager.getInstance().setStoragePathType(0);
		// The fragment is reached through the click listener that built the dialog.
		parentListener.fragment.refreshSelectedStorage();
	}
}
