/*
 * Handles a get-bound-user request and answers the listener supplied at construction. Network
 * failures and unparsable bodies are both turned into composed codes under operation index 14,
 * with null data. A parsable body is reported with its returncode, errormsg and the full JSON
 * text.
 */
package com.talletia.androidsdk.service;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SDKUserMgrClosure15 implements SDKNetHTTPRequest.Callback {
	final SDKUserMgr userMgr;
	final SDKUserMgr.OnGetBindUserReturnListener listener;

	SDKUserMgrClosure15(final SDKUserMgr sDKUserMgr, final SDKUserMgr.OnGetBindUserReturnListener onGetBindUserReturnListener) {
		this.userMgr = sDKUserMgr;
		this.listener = onGetBindUserReturnListener;
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onFailReturn(int i, String msg) {
		Logger.log("SDKUserMgr", "SDKNetHTTPRequest onFailReturn");
		if (this.listener != null) {
			// Keeps only the last three digits of the status, for example 12345 % 1000 = 345.
			this.listener.onGetBindUserReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 14, i % 1000)), msg, null);
		}
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onDataReturn(String data) {
		// These fallbacks are used when returncode or errormsg is absent from an otherwise valid
		// object.
		String code = "-1";
		String errorMsg = "";
		try {
			JSONObject json = new JSONObject(data);
			if (json.has("returncode")) {
				code = json.optString("returncode");
			}
			if (json.has("errormsg")) {
				errorMsg = json.optString("errormsg");
			}
			if (listener != null) {
				// The raw body is forwarded even when returncode is not "0", so the listener must
				// check the code itself.
				listener.onGetBindUserReturn(code, errorMsg, data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("SDKUserMgr", "JSONException occur");
			if (listener != null) {
				// Reached on any JSONException, including an empty string or a top-level JSON
				// array.
				listener.onGetBindUserReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 14, 202)), "JSONException occur", null);
			}
		}
	}
}
