/*
 * Applies a confirmed switch to storage type 3, then redraws the fragment's check icons. The
 * fragment marks stb for any type other than 0 and 1, so 3 shows the stb row as chosen.
 */
package com.talletia.iptvclient.android.setting.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.download.DownloadManager;

class StbPathConfirmListener implements DialogInterface.OnClickListener {
	final StbPathClickListener parentListener;

	StbPathConfirmListener(StbPathClickListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onClick(DialogInterface dlg, int id) {
		DownloadManager.getInstance().setStoragePathType(3);
		// The fragment is reached through the click listener that built the dialog.
		parentListener.fragment.refreshSelectedStorage();
	}
}
