/*
 * Callback through which a resolved final play URL is delivered.
 */
package com.talletia.iptvclient.android.common.tools.url.resolve;

/**
 * 最终播放地址已得到
 */
public interface FinalUrlCallback {

	void onFinalUrlReady(String url);
}
