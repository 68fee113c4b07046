/*
 * Receives the authorization result for playing a downloaded video, with the task and play path
 * captured when the request was made. On success, the reply's expiry time goes to
 * DownloadedFragment.playDownloadedVideo. A general failure, or a reply listing products still to
 * order, goes to onPlayAuthFailed with the same path and task.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;

import java.util.List;

class PlayAuthListener implements SDKAuthMgr.OnDoAuthReturnListener{

	final DownloadedFragment fragment;
	final String playPath;
	final DownloadTask task;

	/**
	 * Arguments come in the order fragment, task, path, unlike UserStateUpdateListener, which
	 * takes fragment, path, task.
	 */
	PlayAuthListener(DownloadedFragment param, DownloadTask task, String playPath) {
		this.fragment = param;
		this.task = task;
		this.playPath = playPath;
	}

	@Override
	public void onDoAuthOtherFailReturn(String paramString1,
			String paramString2) {
		Logger.debug("DownloadedFragment",
				"do auth before play downloaded video return fail");
		fragment.onPlayAuthFailed(playPath, task);
	}

	@Override
	public void onDoAuthNotPassProductListReturn(String paramString,
			String paramString2, List<Product> paramList) {
		// The product list is ignored, and this case is treated exactly like a failure.
		Logger.debug("DownloadedFragment", "do auth before play downloaded video return need order");
		fragment.onPlayAuthFailed(playPath, task);		
	}

	@Override
	public void onDoAuthSuccReturn(AuthSuccRspInfo paramAuthSuccRspInfo) {
		Logger.debug("DownloadedFragment", "do auth before play downloaded video return success");
		// The reply is read without a null check, so it must not be null.
		DownloadedFragment.playDownloadedVideo(fragment, task, playPath, paramAuthSuccRspInfo.getExpiredtime());
		
	}

}
