package com.talletia.androidsdk.service.vod;

public class SDKVodMgr {

	public interface OnSeriesChildListReturnListener {
		void onSeriesChildListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSeriesHeadInfoReturnListener {
		void onSeriesHeadInfoReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnVodDetailWithUrlReturnListener {
		void onVodDetailWithUrlReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnVodFilterReturnListener {
		void onVodFilterReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnVodListReturnListener {
		void onVodListReturn(String returnCode, String errorMsg, String data);
	}
}
