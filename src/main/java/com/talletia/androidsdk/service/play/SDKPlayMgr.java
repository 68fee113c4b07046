package com.talletia.androidsdk.service.play;

public class SDKPlayMgr {

	public interface OnMultiDefinitionUrlReturnListener {
		void onMultiDefinitionUrlReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnPlayURLReturnListener {
		void onPlayURLReturn(String returnCode, String errorMsg, String data);
	}
}
