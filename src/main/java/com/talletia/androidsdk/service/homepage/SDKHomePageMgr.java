package com.talletia.androidsdk.service.homepage;

public class SDKHomePageMgr {

	public interface OnHomeBannerReturnListener {
		void onHomeBannerReturn(String returnCode, String errorMsg, String data);
	}
}
