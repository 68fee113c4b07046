/*
 * Relays the result of a user-properties HTTP request to the listener stored on the owning
 * SDKUserMgr. A transport failure becomes a composed error code. A successful reply is parsed as
 * JSON, and the body goes through userMgr.parseUserProperties only when the returncode is "0".
 */
package com.talletia.androidsdk.service;

import android.text.TextUtils;

import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SDKUserMgrClosure12 implements SDKNetHTTPRequest.Callback {
	/**
	 * Read on every callback, so mUserPropertiesRtnListener must be set before the request
	 * completes.
	 */
	final SDKUserMgr userMgr;

	SDKUserMgrClosure12(SDKUserMgr sDKUserMgr) {
		this.userMgr = sDKUserMgr;
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onFailReturn(int i, String str) {
		// Uses operation index 11 with i % 1000, so a status of 1404 contributes 404, the same as
		// 404 does; the properties argument is null.
		userMgr.mUserPropertiesRtnListener.onUserPropertiesReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, 11, i % 1000)), str, null);
	}

	@Override // com.talletia.androidsdk.core.http.SDKNetHTTPRequest.Callback
	public void onDataReturn(String str) {
		// A null or empty body is logged and the method returns without calling the listener.
		if (TextUtils.isEmpty(str)) {
			Logger.log("SDKUserMgr", "getUserProperties return data is empty.");
			return;
		}
		try {
			JSONObject jSONObject = new JSONObject(str);
			String optString = jSONObject.optString("returncode");
			String optString2 = jSONObject.optString("errormsg");
			// optString yields "" for a missing key, which also takes the else branch with null
			// properties.
			if (optString.equals("0")) {
				userMgr.mUserPropertiesRtnListener.onUserPropertiesReturn(optString, optString2, userMgr.parseUserProperties(str));
			} else {
				userMgr.mUserPropertiesRtnListener.onUserPropertiesReturn(optString, optString2, null);
			}
		} catch (JSONException e) {
			Logger.log("SDKUserMgr", "getUserProperties json parse error");
			e.printStackTrace();
		}
	}
}
