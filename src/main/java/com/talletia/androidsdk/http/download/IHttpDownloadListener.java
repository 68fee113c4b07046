package com.talletia.androidsdk.http.download;

/**
 * 下载结果, 在主线程回调: returncode 0为成功, filePath为保存的文件
 */
public interface IHttpDownloadListener {
	/**
	 * returncode is an int here, unlike the string codes of the other listeners.
	 */
	void onDownloadReturn(int returncode, String errorMsg, String filePath);
}
