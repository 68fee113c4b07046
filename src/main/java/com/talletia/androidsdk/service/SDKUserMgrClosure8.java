/*
 * Relays a change-level result to mChangelevelRtnListener on the owning SDKUserMgr. Transport
 * failures become composed codes under operation index 7. A parsed reply passes its returncode and
 * errormsg, and a parse exception passes an empty code with a fixed message.
 */
package com.talletia.androidsdk.service;

import android.text.TextUtils;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SDKUserMgrClosure8 implements SDKNetHTTPRequest.Callback {
	final SDKUserMgr userMgr;

	SDKUserMgrClosure8(SDKUserMgr sDKUserMgr) {
		this.userMgr = sDKUserMgr;
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onFailReturn(int i, String str) {
		// For example, i = 1001 gives a last term of 1.
		userMgr.mChangelevelRtnListener.onChangeLevelReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 7, i % 1000)), str);
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onDataReturn(String str) {
		// A null or empty body is logged only and the listener is not called.
		if (TextUtils.isEmpty(str)) {
			Logger.log("SDKUserMgr", "return data is empty.");
			return;
		}
		try {
			JSONObject jSONObject = new JSONObject(str);
			// optString returns "" when either key is missing.
			userMgr.mChangelevelRtnListener.onChangeLevelReturn(jSONObject.optString("returncode"), jSONObject.optString("errormsg"));
		} catch (JSONException e) {
			Logger.log("SDKUserMgr", "json parse exception.");
			e.printStackTrace();
			// An empty code marks the local parse exception.
			userMgr.mChangelevelRtnListener.onChangeLevelReturn("", "json parse exception.");
		}
	}
}
