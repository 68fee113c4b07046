package com.talletia.androidsdk.service.search;

public class SDKSearchMgr {

	public interface OnSearchHintKeyWordListReturnListener {
		void onSearchHintKeyWordListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSearchHotListReturnListener {
		void onSearchHotListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSearchProgramListReturnListener {
		void onSearchProgramListReturn(String returnCode, String errorMsg, String data);
	}
}
