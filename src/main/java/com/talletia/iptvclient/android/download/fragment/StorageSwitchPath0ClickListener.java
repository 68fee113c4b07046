/*
 * Click handler for storage option 0. If the download manager is not already on type 0, it shows a
 * confirm dialog that touching outside or pressing back cannot dismiss. Its positive button hands
 * off to StorageSwitchPath0ConfirmListener, which makes the switch. Clicking the current option
 * does nothing.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.download.DownloadManager;

class StorageSwitchPath0ClickListener implements android.view.View.OnClickListener{
	final DownloadSetStorageFragment fragment;

	StorageSwitchPath0ClickListener(DownloadSetStorageFragment param){
		fragment = param;
	}

	public void onClick(View view) {
		if (DownloadManager.getInstance().getStorageType() != 0) {
			ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setTitle(R.string.change_confirm);
			dialog.setMessage(R.string.switch_storage_path_confirm);
			dialog.setPositiveButton(R.string.confirm, new StorageSwitchPath0ConfirmListener(this));
			// Cancel has no listener, so declining leaves the storage type unchanged.
			dialog.setNegativeButton(R.string.common_cancel, null);
			dialog.show();
		}
	}
}
