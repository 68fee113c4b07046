/*
 * Bookmark calls that GET EPG datasource pages through EpgRequest at the default EPG address. The
 * add call and one delete form report only code and message. The other delete form, the single
 * lookup and the list pass on the whole reply text. Params are sent as given, and null values are
 * skipped.
 */
package com.talletia.androidsdk.service.bookmark;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 用户书签(断点/观看历史): 保存, 删除, 列表
 */
public class SDKBookMarkMgr {

	public interface OnAddBookMarkReturnListener {
		void onAddBookMarkReturn(String returnCode, String errorMsg);
	}

	public interface OnDelBookMarkReturnListener {
		void onDelBookMarkReturn(String returnCode, String errorMsg);
	}

	public interface OnBookMarkDelReturnListener {
		void onBookMarkDelReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnBookMarkReturnListener {
		void onBookMarkReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnUserBookMarkListReturnListener {
		void onUserBookMarkListReturn(String returnCode, String errorMsg, String data);
	}

	/** bookmarktype, contentcode, columncode, breakpoint, seriesprogramcode ... */
	public void doAddBookMark(HashMap<String, String> params, final OnAddBookMarkReturnListener listener) {
		// A null domain makes EpgRequest use the logged-in EPG address from AccountManager.
		EpgRequest.send(null, "doaddbookmark", params, new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				listener.onAddBookMarkReturn(returncode, errormsg);
			}
		});
	}

	/** bookmarktypes, contentcodes, columncodes: 逗号分隔 */
	public void doDelBookMark(HashMap<String, String> params, final OnDelBookMarkReturnListener listener) {
		EpgRequest.send(null, "dodelbookmark", params, new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				listener.onDelBookMarkReturn(returncode, errormsg);
			}
		});
	}

	/**
	 * Sends the same request as the overload above; only the listener type differs, and here data
	 * is the full reply text, or null on network failure.
	 */
	public void doDelBookMark(HashMap<String, String> params, OnBookMarkDelReturnListener listener) {
		EpgRequest.send(null, "dodelbookmark", params, listener::onBookMarkDelReturn);
	}

	/** contentcode, bookmarktype: 应答的breakpoint为断点秒数 */
	public void getBookMark(HashMap<String, String> params, OnBookMarkReturnListener listener) {
		// The method reference fits EpgRequest.Callback because both take returncode, errormsg and
		// data in that order.
		EpgRequest.send(null, "getbookmark", params, listener::onBookMarkReturn);
	}

	/** bookmarktype, pageno, numperpage */
	public void getUserBookMarkList(HashMap<String, String> params, OnUserBookMarkListReturnListener listener) {
		// EpgRequest treats a reply with no returncode key as "0", so a success code does not
		// prove that the server sent one.
		EpgRequest.send(null, "getuserbookmarklist", params, listener::onUserBookMarkListReturn);
	}
}
