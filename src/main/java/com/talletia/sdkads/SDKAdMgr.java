package com.talletia.sdkads;

public class SDKAdMgr {

	public interface OnBannerAdsReturnListener {
		void onBannerAdsReturn(int returnCode, String errorMsg, String data);
	}

	public interface OnChannelAdsReturnListener {
		void onChannelAdsReturn(int returnCode, String errorMsg, String data);
	}

	public interface OnPlayNotifyReturnListener {
		void onPlayNotifyReturn(int returnCode, String errorMsg, String data);
	}

	public interface OnRChannelAdsReturnListener {
		void onRChannelAdsReturn(int returnCode, String errorMsg, String data);
	}

	public interface OnVoDAdsReturnListener {
		void onVoDAdsReturn(int returnCode, String errorMsg, String data);
	}
}
