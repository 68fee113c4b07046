/*
 * Sends three search requests (programme search, hot words and prefix hints) to the address held
 * in serverDomain. Each request first fills its own request object through EpgRequest.fill. Each
 * reply goes to its own listener type with code, message and data unchanged. setServerDomain must
 * be called first, because every call reads the field when it is made.
 */
package com.talletia.androidsdk.service.search;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 搜索服务器: 节目搜索, 热词, 联想词
 */
public class SDKSearchMgr {

	public interface OnSearchProgramListReturnListener {
		void onSearchProgramListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSearchHotListReturnListener {
		void onSearchHotListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnSearchHintKeyWordListReturnListener {
		void onSearchHintKeyWordListReturn(String returnCode, String errorMsg, String data);
	}

	/**
	 * Null until setServerDomain runs; all three requests read it.
	 */
	private String serverDomain;

	/** 搜索服务器"ip:port" */
	public void setServerDomain(String domain) {
		serverDomain = domain;
	}

	/** condition: 关键字, contenttype, pageno, numperpage ... */
	public void searchProgramList(HashMap<String, String> params, OnSearchProgramListReturnListener listener) {
		EpgRequest.send(serverDomain, "searchprogramlist", EpgRequest.fill(new SearchProgramListReq(), params),
				listener::onSearchProgramListReturn);
	}

	/**
	 * Follows the same path as searchProgramList; only the request object and the listener differ.
	 */
	public void searchHotList(HashMap<String, String> params, OnSearchHotListReturnListener listener) {
		EpgRequest.send(serverDomain, "searchhotlist", EpgRequest.fill(new SearchHotListReq(), params),
				listener::onSearchHotListReturn);
	}

	/** condition: 输入的前缀 */
	public void searchHintKeyWordList(HashMap<String, String> params, OnSearchHintKeyWordListReturnListener listener) {
		EpgRequest.send(serverDomain, "searchhintkeywordlist", EpgRequest.fill(new SearchHintKeyWordListReq(), params),
				listener::onSearchHintKeyWordListReturn);
	}
}
