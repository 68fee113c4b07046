/*
 * Click handler for storage option 1, with the same flow as option 0. When the current type is
 * anything other than 1, it shows a confirm dialog that touching outside or pressing back cannot
 * dismiss. Confirming runs StorageSwitchPath1ConfirmListener; clicking the current option does
 * nothing.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.download.DownloadManager;

class StorageSwitchPath1ClickListener implements android.view.View.OnClickListener{

	final DownloadSetStorageFragment fragment;
	StorageSwitchPath1ClickListener(DownloadSetStorageFragment param){
	  fragment = param;
	}

	public void onClick(View view) {
	    if (DownloadManager.getInstance().getStorageType() != 1)
	    {
	      ConfirmDialog localConfirmDialog = new ConfirmDialog(fragment.getActivity());
	      localConfirmDialog.setCanceledOnTouchOutside(false);
	      localConfirmDialog.setCancelable(false);
	      localConfirmDialog.setTitle(R.string.change_confirm);
	      localConfirmDialog.setMessage(R.string.switch_storage_path_confirm);
	      localConfirmDialog.setPositiveButton(R.string.confirm, new StorageSwitchPath1ConfirmListener(this));
	      // Cancel has no listener, so declining keeps the current storage type.
	      localConfirmDialog.setNegativeButton(R.string.common_cancel, null);
	      localConfirmDialog.show();
	    }
	}
}
