/*
 * Favorite calls over EpgRequest at the default EPG address. Add and delete report only code and
 * message, while the list passes on the raw reply text. Params go out as given, and null values
 * are skipped.
 */
package com.talletia.androidsdk.service.favorite;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 用户收藏: 添加, 删除, 列表
 */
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

	/** favoritetype, contentcode, columncode */
	public void doAddFavorite(HashMap<String, String> params, final OnAddFavoriteReturnListener listener) {
		// The reply data is dropped, and a reply without returncode still reports "0".
		EpgRequest.send(null, "doaddfavorite", params, new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				listener.onAddFavoriteReturn(returncode, errormsg);
			}
		});
	}

	/** favoritetypes, contentcodes, columncodes: 逗号分隔 */
	public void doDelFavorite(HashMap<String, String> params, final OnDelFavoriteReturnListener listener) {
		// Several items go in one request as comma-separated values, so the single returned code
		// covers the whole batch.
		EpgRequest.send(null, "dodelfavorite", params, new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				listener.onDelFavoriteReturn(returncode, errormsg);
			}
		});
	}

	/** favoritetype, pageno, numperpage */
	public void getUserFavoriteList(HashMap<String, String> params, OnUserFavoriteListReturnListener listener) {
		// The method reference fits EpgRequest.Callback because the parameter order is the same;
		// data is null on network failure.
		EpgRequest.send(null, "getuserfavoritelist", params, listener::onUserFavoriteListReturn);
	}
}
