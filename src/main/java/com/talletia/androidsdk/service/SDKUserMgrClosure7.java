/*
 * Turns the results of an HTTP request into calls on the user manager's bind-STB listener, each a
 * return code and message pair.
 */
package com.talletia.androidsdk.service;

import android.text.TextUtils;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SDKUserMgrClosure7 implements SDKNetHTTPRequest.Callback {
	final SDKUserMgr userMgr;

	SDKUserMgrClosure7(SDKUserMgr sDKUserMgr) {
		this.userMgr = sDKUserMgr;
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onFailReturn(int i, String str) {
		// Only the last three digits of the failure code go into the composite code, so 1404 and
		// 404 both pass 404.
		userMgr.mBindSTBRtnListener.onBindSTBReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 6, i % 1000)), str);
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onDataReturn(String str) {
		if (TextUtils.isEmpty(str)) {
			Logger.log("SDKUserMgr", "return data is empty.");
			// An empty reply returns without notifying the listener.
			return;
		}
		try {
			JSONObject jSONObject = new JSONObject(str);
			// Missing keys arrive as empty strings, since optString does not throw.
			userMgr.mBindSTBRtnListener.onBindSTBReturn(jSONObject.optString("returncode"), jSONObject.optString("errormsg"));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("SDKUserMgr", "json parse error.");
			// A reply that is not valid JSON is reported with an empty return code.
			userMgr.mBindSTBRtnListener.onBindSTBReturn("", "json parse error.");
		}
	}
}
