package com.talletia.androidsdk.service.vod;

public class SDKVodMgr4CELLC {

	public interface OnColumnContentReturnListener {
		void onColumnContentReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnFirstContentListReturnListener {
		void onFirstContentListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnProductContentReturnListener {
		void onProductContentReturn(String returnCode, String errorMsg, String data);
	}
}
