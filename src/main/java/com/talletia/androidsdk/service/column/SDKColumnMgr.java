package com.talletia.androidsdk.service.column;

public class SDKColumnMgr {

	public interface OnColumnInfoReturnListener {
		void onColumnInfoReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnColumnListReturnListener {
		void onColumnListReturn(String returnCode, String errorMsg, String data);
	}
}
