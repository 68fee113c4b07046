/*
 * Handles a clear-user-data request and reduces every outcome to a code and message for the
 * listener passed in at construction. A transport failure yields a composed code under index 15
 * from i % 1000. A body that parses yields its own returncode and errormsg, defaulting to "-1" and
 * "". A parse failure yields index 15 with 202.
 */
package com.talletia.androidsdk.service;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SDKUserMgrClosure16 implements SDKNetHTTPRequest.Callback {
	final SDKUserMgr userMgr;
	final SDKUserMgr.OnClearUserDataReturnListener listener;

	SDKUserMgrClosure16(final SDKUserMgr sDKUserMgr, final SDKUserMgr.OnClearUserDataReturnListener onClearUserDataReturnListener) {
		this.userMgr = sDKUserMgr;
		this.listener = onClearUserDataReturnListener;
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onFailReturn(int i, String str) {
		Logger.log("SDKUserMgr", "SDKNetHTTPRequest onFailReturn");
		if (this.listener != null) {
			// For example, i = 0 gives a last term of 0.
			this.listener.onClearUserDataReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 15, i % 1000)), str);
		}
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onDataReturn(String str) {
		// These defaults survive only when the JSON parses but lacks the keys; a parse failure
		// replaces them entirely.
		String code = "-1";
		String errorMsg = "";
		try {
			JSONObject json = new JSONObject(str);
			if (json.has("returncode")) {
				code = json.optString("returncode");
			}
			if (json.has("errormsg")) {
				errorMsg = json.optString("errormsg");
			}
			if (listener != null) {
				// Success is not inferred here; the server's returncode is passed through as a
				// string.
				listener.onClearUserDataReturn(code, errorMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("SDKUserMgr", "JSONException occur");
			if (listener != null) {
				// The fixed 202 term marks a body that new JSONObject could not parse, empty input
				// included.
				listener.onClearUserDataReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 15, 202)), "JSONException occur");
			}
		}
	}
}
