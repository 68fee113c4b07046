/*
 * Fetches home page banners from the gethomebanner datasource page through EpgRequest and hands
 * the raw reply text to the listener.
 */
package com.talletia.androidsdk.service.homepage;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 首页海报(banner)
 */
public class SDKHomePageMgr {

	public interface OnHomeBannerReturnListener {
		void onHomeBannerReturn(String returnCode, String errorMsg, String data);
	}

	/** bannerposition, framecode */
	public void getHomeBanner(HashMap<String, String> params, OnHomeBannerReturnListener listener) {
		EpgRequest.send(null, "gethomebanner", params, listener::onHomeBannerReturn);
	}
}
