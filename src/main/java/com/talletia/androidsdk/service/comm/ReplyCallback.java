/*
 * Base callback for POST calls to the server's JSP endpoints: send builds the request from
 * AccountManager's server URL, and subclasses get returncode, errormsg and the raw reply through
 * onReturn. Network failures and non-JSON replies become SDK error codes built from 17600000, the
 * subclass's sec and a detail code, and carry null data.
 */
package com.talletia.androidsdk.service.comm;

import com.talletia.androidsdk.core.http.SDKNetHTTPRequest;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.util.ErrorCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * EPG接口的回复: 读出returncode/errormsg; 网络失败与解析失败按模块号sec换成SDK错误码
 */
public abstract class ReplyCallback implements SDKNetHTTPRequest.Callback {
	/**
	 * Module number set per endpoint by each subclass and used only when building error codes.
	 */
	private final int sec;

	protected ReplyCallback(int sec) {
		this.sec = sec;
	}

	/** POST {epgdomain}:{port}/iptvepg/{frame}/{jsp} */
	public static void send(String jsp, Map<String, String> params, SDKNetHTTPRequest.Callback callback) {
		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		if (params != null) {
			// The entries are copied into the request's own params, so later changes to the
			// caller's map do not affect the request.
			request.getParams().putAll(params);
		}
		request.request(AccountManager.getInstance().getServerUrl() + jsp, "Post", callback);
	}

	protected abstract void onReturn(String returncode, String errormsg, String data);

	@Override
	public void onFailReturn(int errorCode, String errorMsg) {
		// Only the last three digits of the HTTP layer's code are kept, so 1404 and 404 both give
		// 404.
		onReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, sec, errorCode % 1000)), errorMsg, null);
	}

	@Override
	public void onDataReturn(String data) {
		try {
			JSONObject json = new JSONObject(data);
			// A reply without returncode counts as "-1", meaning failure, whereas EpgRequest
			// counts it as "0".
			onReturn(json.optString("returncode", "-1"), json.optString("errormsg"), data);
		} catch (JSONException e) {
			Logger.error("ReplyCallback", "JSONException occur: " + data);
			// 202 is the detail code used for a reply that is not JSON.
			onReturn(String.valueOf(ErrorCodes.makeErrorCode(17600000, sec, 202)), "JSONException occur", null);
		}
	}
}
