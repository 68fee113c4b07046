package com.talletia.androidsdk.service.bookmark;

public class SDKBookMarkMgr {

	public interface OnAddBookMarkReturnListener {
		void onAddBookMarkReturn(String returnCode, String errorMsg);
	}

	public interface OnBookMarkDelReturnListener {
		void onBookMarkDelReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnBookMarkReturnListener {
		void onBookMarkReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnDelBookMarkReturnListener {
		void onDelBookMarkReturn(String returnCode, String errorMsg);
	}

	public interface OnUserBookMarkListReturnListener {
		void onUserBookMarkListReturn(String returnCode, String errorMsg, String data);
	}
}
