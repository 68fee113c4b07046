/*
 * Receives the upload web view's result map and calls checkUserDetail only when "result" equals
 * "0"; a null map, a missing key or any other value is ignored.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.iptvclient.android.webview.UploadWebViewFragment;

import java.util.HashMap;

class UploadResultListener implements UploadWebViewFragment.UploadCallback{

	final DownloadSetFragment fragment;

	UploadResultListener(DownloadSetFragment param) {
		this.fragment = param;
	}

	public void onResult(HashMap<String, String> paramHashMap) {
		if ((paramHashMap != null) && (paramHashMap.containsKey("result"))
				&& ("0".equals(paramHashMap.get("result"))))
			fragment.checkUserDetail();
	}
}
