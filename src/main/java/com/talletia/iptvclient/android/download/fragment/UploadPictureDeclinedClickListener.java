/*
 * Confirm handler for the declined-picture dialog shown for status "2"; it opens the fragment's
 * web view with "5".
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

class UploadPictureDeclinedClickListener implements DialogInterface.OnClickListener{

	final DownloadSetUserDetailListener parent;

	UploadPictureDeclinedClickListener(DownloadSetUserDetailListener param) {
		parent = param;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		parent.fragment.openWebView("5");
	}
}
