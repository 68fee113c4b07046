/*
 * Back button for the storage settings screen: it notifies the storage listener, if one is set,
 * and then pops the fragment from the back stack.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class StorageBackClickListener implements android.view.View.OnClickListener {

	final DownloadSetStorageFragment fragment;
	
	StorageBackClickListener(DownloadSetStorageFragment param) {
		fragment = param;
	}

	public void onClick(View view) {
		if (null != fragment.storageListener) {
			fragment.storageListener.onStorageChanged();
		}

		fragment.getFragmentManager().popBackStack();
	}
}
