/*
 * Column queries over EpgRequest at the default EPG address; params go out unchanged, and the raw
 * reply text reaches the listener, or null on network failure.
 */
package com.talletia.androidsdk.service.column;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 栏目: 子栏目列表, 栏目信息
 */
public class SDKColumnMgr {

	public interface OnColumnListReturnListener {
		void onColumnListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnColumnInfoReturnListener {
		void onColumnInfoReturn(String returnCode, String errorMsg, String data);
	}

	/** columncode: 父栏目, pageno, numperpage */
	public void getColumnList(HashMap<String, String> params, OnColumnListReturnListener listener) {
		// Null values in params are left out of the URL.
		EpgRequest.send(null, "getcolumnlist", params, listener::onColumnListReturn);
	}

	/** columncode(可逗号分隔) */
	public void getColumnInfo(HashMap<String, String> params, OnColumnInfoReturnListener listener) {
		EpgRequest.send(null, "getcolumninfo", params, listener::onColumnInfoReturn);
	}
}
