package com.talletia.androidsdk.service.favorite;

public class SDKFavoriteMgr {

	public interface OnAddFavoriteReturnListener {
		void onAddFavoriteReturn(String returnCode, String errorMsg);
	}

	public interface OnDelFavoriteReturnListener {
		void onDelFavoriteReturn(String returnCode, String errorMsg);
	}

	public interface OnUserFavoriteListReturnListener {
		void onUserFavoriteListReturn(String returnCode, String errorMsg, String data);
	}
}
