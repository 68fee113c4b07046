/*
 * Callback for the error-log upload that starts when loading the favorites list returns a failure
 * code. It only writes the two result strings to the debug log.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.LogUploadCallback;

class ErrorLogUploadListener implements LogUploadCallback {
	final UserFavoriteListReturnListener parent;

	ErrorLogUploadListener(UserFavoriteListReturnListener parent){
		this.parent = parent;
	}
	@Override
	public void onErrorLogUploadReturn(String arg0, String arg1) {
		Logger.debug("FavoriteNewFragment",
				"upload  getUserFavoriteList error log result: argo =  "
						+ arg0 + "arg1 = " + arg1);

	}
}
