/*
 * The result arrives as a boxed Boolean, so it can be null.
 */
package com.talletia.androidsdk.service;

/** 只需知道成败的请求: 失败时Error的message为returncode */
public interface SDKCommonListener {
	void onStart();

	void onSuccess(Boolean result);

	void onFailure(Error error);
}
