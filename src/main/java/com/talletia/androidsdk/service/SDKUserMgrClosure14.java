/*
 * Handles an update-profile request and forwards a code and message, with no payload, to the
 * listener given at construction. Transport failures map to a composed code under operation index
 * 13 and i % 1000. A body that fails JSON parsing maps to the same index with a fixed 202. A reply
 * that parses is passed on with its own returncode and errormsg.
 */
package com.talletia.androidsdk.service;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SDKUserMgrClosure14 implements SDKNetHTTPRequest.Callback {
	final SDKUserMgr userMgr;
	final SDKUserMgr.OnUpdateProfileReturnListener listener;

	SDKUserMgrClosure14(final SDKUserMgr sDKUserMgr, final SDKUserMgr.OnUpdateProfileReturnListener onUpdateProfileReturnListener) {
		this.userMgr = sDKUserMgr;
		this.listener = onUpdateProfileReturnListener;
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onFailReturn(int i, String msg) {
		Logger.log("SDKUserMgr", "SDKNetHTTPRequest onFailReturn");
		if (this.listener != null) {
			// For example, i = 1200 gives 200 as the last term.
			this.listener.onUpdateProfileReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 13, i % 1000)), msg);
		}
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onDataReturn(String data) {
		// These stay "-1" and "" if the reply lacks those keys, so a missing code is reported
		// differently from an empty one.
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
			// A null listener is allowed; the result is then dropped after parsing.
			if (listener != null) {
				listener.onUpdateProfileReturn(code, errorMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("SDKUserMgr", "JSONException occur");
			if (listener != null) {
				// Same index 13 as the failure path, so the two paths differ only in the last
				// term, which is 202 here.
				listener.onUpdateProfileReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 13, 202)), "JSONException occur");
			}
		}
	}
}
