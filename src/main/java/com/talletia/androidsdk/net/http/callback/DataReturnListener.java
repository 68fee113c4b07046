/*
 * onFailReturn receives HttpResult's error code and its data text.
 */
package com.talletia.androidsdk.net.http.callback;

/**
 * 异步HTTP请求结果, 在主线程回调
 */
public interface DataReturnListener {
	void onDataReturn(String data);

	void onFailReturn(int errorCode, String errorMsg);
}
