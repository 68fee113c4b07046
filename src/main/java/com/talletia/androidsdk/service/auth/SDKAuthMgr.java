/*
 * Authorizes playback of a program through doauth.jsp and splits the reply three ways. Returncode
 * "0" yields the parsed AuthSuccRspInfo. A failure whose reply holds a non-empty productlist array
 * yields the products the user may buy. Every other failure, including network errors, goes to
 * onDoAuthOtherFailReturn.
 */
package com.talletia.androidsdk.service.auth;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletia.androidsdk.service.bean.AuthReq;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;
import com.talletia.androidsdk.service.comm.ReplyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 节目鉴权: 通过、未订购(附可订购产品)或其他失败
 */
public class SDKAuthMgr {

	public interface OnDoAuthReturnListener {
		void onDoAuthSuccReturn(AuthSuccRspInfo info);

		void onDoAuthNotPassProductListReturn(String returncode, String errormsg, List<Product> products);

		void onDoAuthOtherFailReturn(String returncode, String errormsg);
	}

	public void doAuth(AuthReq req, final OnDoAuthReturnListener listener) {
		ReplyCallback.send("doauth.jsp", req.toHashMap(), new ReplyCallback(40) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				Gson gson = new Gson();
				if ("0".equals(returncode)) {
					listener.onDoAuthSuccReturn(gson.fromJson(data, AuthSuccRspInfo.class));
					return;
				}
				// data is null when ReplyCallback reports a network or parse failure, so those
				// cases skip parsing and reach the other-failure callback.
				JSONArray products = null;
				try {
					products = data == null ? null : new JSONObject(data).optJSONArray("productlist");
				} catch (JSONException e) {
					// 已由ReplyCallback检查
				}
				if (products != null && products.length() > 0) {
					// The array is turned back into text so that Gson can map it to List<Product>
					// by field name.
					List<Product> list = gson.fromJson(products.toString(), new TypeToken<List<Product>>() { }.getType());
					listener.onDoAuthNotPassProductListReturn(returncode, errormsg, list);
				} else {
					listener.onDoAuthOtherFailReturn(returncode, errormsg);
				}
			}
		});
	}
}
