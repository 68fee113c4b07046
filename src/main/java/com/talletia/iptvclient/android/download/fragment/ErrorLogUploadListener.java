/*
 * Callback for the error-log upload started by DownloadSetUserDetailListener; it logs the two
 * result strings and changes no state.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.LogUploadCallback;

class ErrorLogUploadListener implements LogUploadCallback{

	final DownloadSetUserDetailListener parent;

	ErrorLogUploadListener(DownloadSetUserDetailListener param) {
		this.parent = param;
	}

	/**
	 * Both values go straight into the debug log with no checks.
	 */
	public void onErrorLogUploadReturn(String paramString1, String paramString2) {
		Logger.debug("DownloadSetFragment",
				"upload  ChannelDetailWithURl error log result: argo =  "
						+ paramString1 + "arg1 = " + paramString2);
	}
}
