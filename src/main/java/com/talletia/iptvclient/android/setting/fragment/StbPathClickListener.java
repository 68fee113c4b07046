/*
 * Handles a tap on the stb row. When the download storage type is not already 3, it shows a
 * confirmation dialog, and StbPathConfirmListener applies the change if the user confirms.
 */
package com.talletia.iptvclient.android.setting.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.download.DownloadManager;

class StbPathClickListener implements View.OnClickListener {
	final SettingStoragePathFragment fragment;

	StbPathClickListener(SettingStoragePathFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Tapping while the type is already 3 does nothing. Cancel has no listener, so it only
		// dismisses the dialog.
		if (DownloadManager.getInstance().getStoragePathType() != 3) {
			new AlertDialog.Builder(fragment.getActivity())
					.setTitle(R.string.change_confirm)
					.setMessage(R.string.switch_storage_path_confirm)
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton(R.string.confirm,
							new StbPathConfirmListener(this))
					.setNegativeButton(R.string.common_cancel, null).create()
					.show();
		}
	}
}
